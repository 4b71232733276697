package database;

import android.content.ContentValues;
import android.content.Context;

import com.selsavik.usmle1.models.DataVersionServerModel;
import com.selsavik.usmle1.models.tbmodel.DataVersionModel;

import app.billing.ui.MineFragment;
import app.question.SqliteDataStore;
import app.topic.TopicDispatcher;
import app.util.RowLoader;
import db.DatabaseHelper;
import display.DisplayConfig;
import exam.state.ExamSession;
import util.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's background tasks, run on their own thread; kind picks the task and the owner's type:
 * 13 MineFragment (reset the exam's data), 14 DoQuestAct (weekly update from the data server),
 * 17 DoQuestAct (check whether the placeholder host answers its verify file).
 */
public final class DataSyncTask implements Runnable {
    public final int kind;
    public final Object owner;

    public DataSyncTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                // Clears the exam's records and imports its bundled data again, then closes the
                // progress dialog that ResetDataClickListener opened.
                MineFragment fragment = (MineFragment) owner;
                DataSyncManager sync = new DataSyncManager(new DatabaseHelper(fragment.activity).getReadableDatabase());
                sync.deleteExamData();
                sync.database.close();
                fragment.activity.runOnUiThread(() -> fragment.progressDialog.dismiss());
                return;
            }
            case 14: {
                // The server's DataVersion list against the local rows: each newer file this app
                // version can take is fetched and replaces its DataFlag's rows, then the local
                // row takes the server's DataSequence.
                Context context = (Context) owner;
                RowLoader serverList = new RowLoader();
                DataLoader.request(ExamSession.encryptedServerHost + ExamSession.dataVersionServerPath, new TopicDispatcher(18, serverList));
                if (!serverList.loaded) {
                    return;
                }
                DataLoader loader = new DataLoader(context, 2);
                List<DataVersionModel> locals = loader.queryDataVersions();
                for (int i = 1; i < serverList.rows.size(); i++) {
                    String[] row = serverList.rows.get(i);
                    if (row.length < 7) {
                        continue;
                    }
                    DataVersionServerModel server = new DataVersionServerModel();
                    server.dataFlag = row[0];
                    server.dataFile = row[1];
                    try {
                        server.dataSequence = Integer.parseInt(row[2].trim());
                        server.MinAdaptAppVerNo = Integer.parseInt(row[3].trim());
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    server.s2_ExamCode = row[5];
                    server.s3_SubExamCode = row[6];
                    for (DataVersionModel local : locals) {
                        if (!local.getDataFlag().equals(server.dataFlag) || !local.s2_ExamCode.equals(server.s2_ExamCode)
                                || !local.s3_SubExamCode.equals(server.s3_SubExamCode)) {
                            continue;
                        }
                        if (server.dataSequence > local.getDataSequence() && server.MinAdaptAppVerNo <= AppInfo.versionCode) {
                            ArrayList<DataVersionModel> newer = new ArrayList<>();
                            newer.add(new DataVersionModel(server.dataFlag, server.dataFile, server.dataSequence,
                                    local.s2_ExamCode, local.s3_SubExamCode, local.s4_ExamPeriod, local.s5_ExamPaperTypeCode));
                            loader.fetchedRows = new ArrayList<>();
                            if (loader.fetchVersionFiles(newer)) {
                                loader.replaceFetchedRows();
                                ContentValues values = new ContentValues();
                                values.put("DataSequence", server.dataSequence);
                                SqliteDataStore store = new SqliteDataStore(context, 2);
                                store.update("DataVersion", values, "DataFlag=? AND s2_ExamCode=? AND s3_SubExamCode=?",
                                        new String[]{local.getDataFlag(), local.s2_ExamCode, local.s3_SubExamCode});
                                store.close();
                            }
                        }
                        break;
                    }
                }
                return;
            }
            case 17: {
                // The host is still the placeholder: ask it for the verify file; the callback
                // marks the DisplayConfig when a body arrives and logs the failure otherwise.
                DataLoader.request(ExamSession.encryptedServerHost + ExamSession.verifyFilePath, new TopicDispatcher(17, new DisplayConfig()));
                return;
            }
            default:
                return;
        }
    }
}
