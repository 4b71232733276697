/*
 * Startup screen that prepares shared state and hands off to MainActivity. It stores the server
 * host, starts an ExamSession, loads the first UserInfo row as AppState.currentUser and stamps its
 * login date. It then finishes, so back navigation skips it.
 */
package com.selsavik.usmle1;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavik.usmle1.models.tbmodel.UserInfoModel;

import exam.state.AppState;
import exam.state.ExamSession;

import app.question.SqliteDataStore;

import db.DatabaseHelper;

import java.util.ArrayList;

import util.DateUtil;
import util.ServerConfig;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        ExamSession.encryptedServerHost = ServerConfig.read(this);

        new ExamSession(this.getApplicationContext());

        SqliteDataStore sqliteHelper = new SqliteDataStore(this, 11);

        UserInfoModel userInfo = new UserInfoModel();
        ArrayList userInfos = sqliteHelper.queryUserInfos();
        // With no rows, the database is opened once through DatabaseHelper, closed and queried
        // again; the first row must exist after that retry, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        if (userInfos.size() == 0) {
            new DatabaseHelper(this).getReadableDatabase().close();
            userInfos = sqliteHelper.queryUserInfos();
        }
        userInfo = (UserInfoModel) userInfos.get(0);

        AppState.currentUser = userInfo;

        sqliteHelper.execSql("update UserInfo set s8_LoginDate='" + DateUtil.currentDate() + "'");

        sqliteHelper.close();

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
