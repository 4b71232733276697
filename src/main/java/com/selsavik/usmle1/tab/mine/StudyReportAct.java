/*
 * Builds a seven-day study report with two pairs of line charts. One chart in each pair plots the
 * user's own answered-question count or correct rate per day, counted from the LogQuestion rows in
 * the window. The other plots comparison figures computed from fixed monthly and daily tables.
 * Each series is gathered per day, re-keyed as index 0 to 6, and divided by a step so that plotted
 * values sit on a 0-to-10 scale matching the eleven axis labels.
 */
package com.selsavik.usmle1.tab.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.clicks.ClickDispatcher;
import app.question.SqliteDataStore;

import com.google.gson.Gson;
import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.parammodel.InquireParamModel;
import com.selsavik.usmle1.models.tbmodel.LogQuestionModel;
import com.selsavik.usmle1.thirdparty.polyline.PolyLineView;

import util.DateUtil;

import exam.state.AppState;
import exam.state.ExamSession;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sorting.NaturalOrder;

public class StudyReportAct extends AppCompatActivity {

    public SqliteDataStore dbHelper;
    public ArrayList logQuestions;
    public RelativeLayout naviLayout;
    public InquireParamModel inquireParam;
    public String jsonInquireParam = "";
    /**
     * Keyed by "yyyy-MM-dd" strings. Both are replaced by the TreeMaps from sort once filled, so
     * iteration follows that comparator's key order.
     */
    public AbstractMap dailyTotals = new HashMap(), dailyRates = new HashMap();
    public final HashMap dailyCorrect = new HashMap();
    /**
     * Indexed by month minus one, with one entry per month.
     */
    public final int[] monthQuestionCounts = new int[]{323, 200, 430, 323, 389, 245, 423, 267, 329, 307, 450, 368};
    public final double[] monthCorrectRates = new double[]{0.91, 0.99, 0.93, 0.98, 0.94, 0.96, 0.90, 0.91, 0.95, 0.92, 0.98, 0.96};
    /**
     * Indexed by day of month minus one; 31 entries give every calendar day a slot.
     */
    public final double[] dayWeights = new double[]{0.92, 0.54, 0.78, 0.69, 0.86, 0.49, 0.37,
            0.82, 0.42, 0.94, 0.66, 0.77, 0.43, 0.89, 0.71, 0.48, 0.99, 0.23, 0.31, 0.51,
            0.73, 0.22, 0.67, 0.74, 0.82, 0.86, 0.79, 0.53, 0.53, 0.86, 0.67};
    public final double[] dayCorrectRates = new double[]{0.92, 0.94, 0.98, 0.99, 0.86, 0.89, 0.87,
            0.92, 0.92, 0.84, 0.86, 0.87, 0.93, 0.89, 0.91, 0.88, 0.89, 0.93, 0.91, 0.81,
            0.93, 0.92, 0.87, 0.84, 0.92, 0.86, 0.89, 0.93, 0.93, 0.86, 0.87};
    /**
     * Each step field holds one tenth of its series' maximum. Axis labels are the multiples 0 to
     * 10 of the step, and plotted points are values divided by it.
     */
    public double maxDailyTotal = 0;
    public double dailyTotalStep = 0;
    public final HashMap dailyTotalsIndexed = new HashMap();
    public double maxWeightedCount = 0;
    public double weightedCountStep = 0;
    public final HashMap weightedCountsIndexed = new HashMap();
    public double rateStep = 0;
    public final HashMap correctRateIndexed = new HashMap();
    public final HashMap weightedRateIndexed = new HashMap();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsonInquireParam = getIntent().getStringExtra("jsonInquireParamModel");
        inquireParam = new Gson().fromJson(jsonInquireParam, InquireParamModel.class);
        try{
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            DateUtil.setupWindow(this);
            setContentView(R.layout.activity_study_report);
            naviLayout = findViewById(R.id.rl_navi);
            DateUtil.setNaviTitle(naviLayout, AppState.topicNames.get(inquireParam.topicCode));
            ((ImageView)naviLayout.findViewById(R.id.iv_navi_img)).setOnClickListener(naviClickListener);
        }catch(Exception e) {
            e.printStackTrace();
        }


        // 월별·일별 고정 비율 표로 비교용 문항 수와 정답률 생성
        for(int d=-6; d<=0; d++){
            int i = d + 6;
            DateFormat monthDateFormat = new SimpleDateFormat("MM");
            DateFormat dayDateFormat = new SimpleDateFormat("dd");
            Date date = DateUtil.dateOffset(d);
            int monthIdx = Integer.parseInt(monthDateFormat.format(date)) - 1;
            int dayIdx = Integer.parseInt(dayDateFormat.format(date)) - 1;

            // Example: March 5 gives monthIdx 2 and dayIdx 4, so the count is (int)(430 * 0.86) =
            // 369 and the rate below is (int)(0.93 * 0.86 * 100) = 79.
            weightedCountsIndexed.put(i, (int)(monthQuestionCounts[monthIdx] * dayWeights[dayIdx]));
            // Tracks the largest of the seven counts, which sets the comparison chart's step.
            if(maxWeightedCount < (Integer) weightedCountsIndexed.get(i)) maxWeightedCount = (Integer) weightedCountsIndexed.get(i);

            weightedRateIndexed.put(i, (int)(monthCorrectRates[monthIdx] * dayCorrectRates[dayIdx] * 100 * 1.0));
        }
        maxWeightedCount *= 1.0;
        weightedCountStep = maxWeightedCount / 10;


        // 일별 정답률 데이터 그리기 위한 데이터 모델링 처리
        // 1) 전체 시험 수 및 맞은 시험 수 집계를 위한 초기화
        for(int d=-6; d<=0; d++){
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = DateUtil.dateOffset(d);
            String s = dateFormat.format(date);
            dailyTotals.put(s, 0);
            dailyCorrect.put(s, 0);
        }
        String lastDateStr = DateUtil.now();
        String firstDate = new SimpleDateFormat("yyyy-MM-dd").format(DateUtil.dateOffset(-6));
        // The lower bound is the start of the first day, written as text, and both bounds are
        // compared as text against s11_CreateDate.
        String firstDateStr = firstDate + " 00:00:00";
        String query = "select * from LogQuestion where " + ExamSession.examWhereClause
                + "  AND s11_CreateDate >= '" + firstDateStr + "'  AND s11_CreateDate <= '" + lastDateStr + "'";

        dbHelper = new SqliteDataStore(this, 7);
        logQuestions = dbHelper.queryLogQuestions(query);
        dbHelper.close();

        for(int q=0; q<logQuestions.size(); q++){
            LogQuestionModel m =  (LogQuestionModel)logQuestions.get(q);
            // formatDay must yield one of the seven seeded keys, because the counts are boxed
            // Integers and unboxing the null from a missing key throws.
            String d = DateUtil.formatDay(m.getS11_CreateDate());

            int t = (Integer)dailyTotals.get(d) + 1;
            dailyTotals.put(d, t);

            // An answer counts as correct when isSameOption accepts the chosen option against the
            // stored correct one.
            if(DateUtil.isSameOption(m.getS6_MyOption(), m.getS13_CorrectOption()))
                dailyCorrect.put(d, (Integer)dailyCorrect.get(d) + 1);
        }

        // 2) 일자별 정답률 계산
        Iterator it = dailyTotals.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry data = (Map.Entry)it.next();
            // A day with no answers gets rate 0 instead of a division. Otherwise, 7 correct out of
            // 9 gives 0.777, stored as 77. Only days with answers can raise maxDailyTotal.
            if((Integer)data.getValue() == 0){
                dailyRates.put(data.getKey(), 0);
            }else{
                double rate = (Integer)dailyCorrect.get(data.getKey()) / 1.0 / (Integer)data.getValue();
                dailyRates.put(data.getKey(), (int)(rate * 100));

                if(maxDailyTotal < (Integer)data.getValue()) maxDailyTotal = (Integer) data.getValue();
            }
        }

        // 날짜로 정렬
        dailyTotals = sort(dailyTotals);
        dailyRates = sort(dailyRates);

        // 일별 문제 수 인덱싱
        int idx = 0;
        it = dailyTotals.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            dailyTotalsIndexed.put(idx, (int) pairs.getValue());
            idx++;
        }
        maxDailyTotal *= 1.0;
        // Example: a busiest day of 9 answers gives a step of 0.9.
        dailyTotalStep = maxDailyTotal / 10;

        // 일별 정답률 인덱싱
        idx = 0;
        it = dailyRates.entrySet().iterator();
        while(it.hasNext()){
            Map.Entry pairs = (Map.Entry)it.next();
            correctRateIndexed.put(idx, (int)pairs.getValue());
            idx++;
        }
        // The rate axis always spans 0 to 100 percent, so this step is fixed at 10.
        rateStep = 100.0 / 10;

        TextView tvQuestStatsTitle = (TextView)findViewById(R.id.tv_quest_stats_title);
        PolyLineView pvQuest = (PolyLineView)findViewById(R.id.quest_stats_plotview);
        PolyLineView pvQuestNet = (PolyLineView)findViewById(R.id.quest_stats_plotview_net);
        TextView tvQuestStatsTip = (TextView)findViewById(R.id.tv_quest_stats_tip);

        TextView tvAcRateTitle = (TextView)findViewById(R.id.tv_correct_rate_title);
        PolyLineView pvCorrectRate = (PolyLineView)findViewById(R.id.correct_rate_plotview);
        PolyLineView pvCorrectRateNet = (PolyLineView)findViewById(R.id.correct_rate_plotview_net);
        TextView tvAcRateTip = (TextView)findViewById(R.id.tv_correct_rate_tip);

        String[] xItems = new String[]{"1","2","3","4","5","6","7"};   // 일별

        // 일일 총 문항 풀이 수 표시
        pvQuest = (PolyLineView)findViewById(R.id.quest_stats_plotview);
        if(pvQuest == null) Log.e("StudyReportAct", "null!!!!");
        pvQuest.setLineColor(Color.parseColor("#7be114"));
        ArrayList<String> arrayList = new ArrayList<String>();
        // With a step of 0.9 the truncated labels are 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9.
        for(int v=0; v<=10; v++) arrayList.add((int)(dailyTotalStep * v) + "");
        String[] yItems = arrayList.toArray(new String[arrayList.size()]);
        pvQuest.setXItem(xItems);
        pvQuest.setYItem(yItems);

        HashMap<Integer, Integer> hashMap = new HashMap<Integer, Integer>();
        // Each point is the day's count divided by the step, then truncated. For example, 7
        // answers with a step of 0.9 gives 7.77, stored as 7.
        for(int m=0; m<=6; m++) hashMap.put(m, (int)((int)dailyTotalsIndexed.get(m)/dailyTotalStep));
        pvQuest.setData(hashMap);

        // 예상 문항수 계산하여 표시
        pvQuestNet = (PolyLineView)findViewById(R.id.quest_stats_plotview_net);
        if(pvQuestNet == null) Log.e("StudyReportAct", "null!!!!");
        ArrayList<String> arrayList2 = new ArrayList<String>();
        for(int v=0; v<=10; v++) arrayList2.add((int)(weightedCountStep * v) + "");
        String[] yItems2 = arrayList2.toArray(new String[arrayList2.size()]);
        pvQuestNet.setXItem(xItems);
        pvQuestNet.setYItem(yItems2);

        HashMap<Integer, Integer> hashMap2 = new HashMap<Integer, Integer>();
        // The comparison series uses its own step, derived from the largest table-derived count.
        for(int m=0; m<=6; m++) hashMap2.put(m, (int)((int)weightedCountsIndexed.get(m)/weightedCountStep));
        pvQuestNet.setData(hashMap2);


        // 일일 정답률 표시
        pvCorrectRate = (PolyLineView)findViewById(R.id.correct_rate_plotview);
        if(pvCorrectRate == null) Log.e("StudyReportAct", "null!!!!");
        pvCorrectRate.setLineColor(Color.parseColor("#7be114"));
        ArrayList<String> arrayList3 = new ArrayList<String>();
        for(int v=0; v<=10; v++) arrayList3.add((int)(rateStep * v) + "" + '%');
        String[] yItems3 = arrayList3.toArray(new String[arrayList3.size()]);
        pvCorrectRate.setXItem(xItems);
        pvCorrectRate.setYItem(yItems3);

        HashMap<Integer, Integer> hashMap3 = new HashMap<Integer, Integer>();
        // A 77 percent day plots at 7.7, truncated to 7.
        for(int m=0; m<=6; m++) hashMap3.put(m, (int)((int)correctRateIndexed.get(m)/rateStep));
        pvCorrectRate.setData(hashMap3);

        pvCorrectRateNet = (PolyLineView)findViewById(R.id.correct_rate_plotview_net);
        if(pvCorrectRateNet == null) Log.e("StudyReportAct", "null!!!!");
        ArrayList<String> arrayList4 = new ArrayList<String>();
        for(int v=0; v<=10; v++) arrayList4.add((int)(rateStep * v) + "" + '%');
        String[] yItems4 = arrayList4.toArray(new String[arrayList4.size()]);
        pvCorrectRateNet.setXItem(xItems);
        pvCorrectRateNet.setYItem(yItems4);

        HashMap<Integer, Integer> hashMap4 = new HashMap<Integer, Integer>();
        // The table-derived rates share the fixed 10 percent step.
        for(int m=0; m<=6; m++) hashMap4.put(m, (int)((int)weightedRateIndexed.get(m)/rateStep));
        pvCorrectRateNet.setData(hashMap4);
    }

    /**
     * Static access to the inherited back behavior, reached through the private helper's super
     * call.
     */
    public static void onNaviBack(StudyReportAct act) {
        act.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    public final ClickDispatcher naviClickListener = new ClickDispatcher(19, this);

    /**
     * Copies the map into a TreeMap ordered by the NaturalOrder comparator. A null or empty input
     * returns null rather than an empty map.
     */
    private static <K, V> TreeMap<K, V> sort(Map<K, V> map) {
        if (map == null || map.isEmpty()) return null;
        TreeMap<K, V> sorted = new TreeMap<>(new NaturalOrder(6));
        sorted.putAll(map);
        return sorted;
    }

}
