/*
 * Shows one info entry passed in as JSON. It decodes the entry and the inquiry parameters from the
 * intent, sets up the title bar, then renders the title and body. Image markers in the body become
 * spans over placeholder drawables whose bitmaps are loaded by background tasks. A shared movement
 * method is set on the body view before its text.
 */
package com.selsavik.usmle1.tab.info;

import display.DisplayConfig;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.clicks.ClickDispatcher;
import app.image.BitmapLoadTask;
import app.image.DelegatingDrawable;

import com.google.gson.Gson;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.SearchStrResultModel;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.InfoModel;

import util.DateUtil;

import exam.state.AppState;
import exam.state.ExamSession;

import links.LinkMovement;

import java.util.ArrayList;

import search.ResultParser;

import spans.DialogHolder;

public class DisplayInfoAct extends AppCompatActivity {

    public TextView titleView, contentView;
    public RelativeLayout naviLayout, infoLayout;
    public InquireParamModel inquireParam;
    public InfoModel infoModel;
    public String jsonInquireParam = "", jsonInfoModel = "";


    @Override
    public final void onCreate(Bundle paramBundle){
        super.onCreate(paramBundle);
        // Both extras must be present: Gson returns null for a null string, and both models are
        // dereferenced below.
        jsonInquireParam = getIntent().getStringExtra("jsonInquireParamModel");
        jsonInfoModel = getIntent().getStringExtra("jsonInfoModel");

        inquireParam = new Gson().fromJson(jsonInquireParam, InquireParamModel.class);
        infoModel = new Gson().fromJson(jsonInfoModel, InfoModel.class);
        // Setup errors here are only printed, and onCreate goes on to look up the content views.
        try{
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.activity_display_info);
            naviLayout = findViewById(R.id.rl_navi);
            DateUtil.setNaviTitle(naviLayout, AppState.topicNames.get(inquireParam.topicCode));
            ((ImageView)naviLayout.findViewById(R.id.iv_navi_img)).setOnClickListener(naviClickListener);
        }catch(Exception e) {
            e.printStackTrace();
        }

        infoLayout = (RelativeLayout)findViewById(R.id.rl_info);
        titleView = findViewById(R.id.text_v_title);
        contentView = findViewById(R.id.text_v_content);

        // Entries with function code "HELP_AI" get a colored background and white title and body
        // text. All others keep the layout's colors.
        if(infoModel.getS3_Func().equals("HELP_AI")){
            infoLayout.setBackgroundColor(Color.parseColor("#2299DD"));
            titleView.setTextColor(Color.WHITE);
            contentView.setTextColor(Color.WHITE);
        }

        titleView.setText(infoModel.getS4_Title());

        // 처리로 setText하도록
        String input = infoModel.getS6_Content().replace("#p#", "\r\n");

        // Markers are parsed from the same replaced text that the SpannableString wraps, so the
        // parsed ranges index the same characters. Each three-character "#p#" becomes two
        // characters, so ranges taken from the raw content would drift by one per replacement
        // before a marker.
        SpannableString displayStr = new SpannableString(input);
        ArrayList<SearchStrResultModel> searchedImagePlace= ResultParser.parse(input);
        for(int m=0; m<searchedImagePlace.size(); m++){
            // The image path is ExamSession.encryptedServerHost plus the match result. Each image
            // gets its own config, placeholder drawable and load task, and the same placeholder is
            // handed to the span below.
            String tmpPath = ExamSession.encryptedServerHost + searchedImagePlace.get(m).getResult();
            DisplayConfig config = new DisplayConfig(contentView, this);
            DelegatingDrawable proxyDrawable = new DelegatingDrawable();
            new BitmapLoadTask(config, (Context) config.context, tmpPath, proxyDrawable).execute((TextView) config.textView);

            DialogHolder holder = new DialogHolder(proxyDrawable);
            holder.imageUrl = tmpPath;
            holder.context = this;
            // The span runs from the left flag's start to the right flag's end, covering the whole
            // marker. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of it.
            displayStr.setSpan(holder,
                    searchedImagePlace.get(m).getRangeFlagL().getStart(),
                    searchedImagePlace.get(m).getRangeFlagR().getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The LinkMovement instance is created on first use and kept in its static field for
        // reuse.
        if(LinkMovement.instance==null) LinkMovement.instance = new LinkMovement();
        contentView.setMovementMethod(LinkMovement.instance);
        contentView.setText(displayStr);
    }

    /**
     * Static access to the inherited back behavior, reached through the private helper's super
     * call.
     */
    public static void onNaviBack(DisplayInfoAct act) {
        act.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    public final ClickDispatcher naviClickListener = new ClickDispatcher(17, this);

}
