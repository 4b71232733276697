/*
 * A ViewPager adapter that builds one question page for each entry in questions, caches each page
 * by position in viewCache, and sends taps on page views to one shared ClickDispatcher. A tap on
 * an option goes to onOptionClick. It appends the letter to currentAnswer.myOption and, once the
 * answer is complete for the question type, hands it to the hosting DoQuestAct to be recorded. It
 * then either moves the pager on (QuizMode) or reveals the answer panels (PracticeMode).
 * updateOptionStates and setOptionIcon paint right and wrong marks, and buildDescription turns
 * stored text into spannable text with image spans. The context has to be a DoQuestAct, because
 * onOptionClick and instantiateItem cast it. prepareAnswer and onOptionClick both work on the
 * shared position and currentAnswer fields, which are expected to describe the same question.
 */
package app.quiz;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selsavik.usmle1.R;
import com.selsavik.usmle1.models.AnswerModel;
import com.selsavik.usmle1.models.SearchStrResultModel;
import com.selsavik.usmle1.models.tbmodel.QuestionModel;
import com.selsavik.usmle1.span.CustomVideoView;
import com.selsavik.usmle1.tab.home.DoQuestAct;

import anim.FlipListener;
import app.clicks.ClickDispatcher;
import app.question.SqliteDataStore;
import exam.state.AppState;
import exam.state.ExamSession;
import links.LinkMovement;
import search.ResultParser;
import spans.DialogHolder;
import util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class QuestionPagerAdapter extends PagerAdapter {
    /**
     * QuestionModel entries indexed by pager position; getCount, instantiateItem and the static
     * helpers all read from it.
     */
    public final List questions;
    /**
     * Maps a page position to its inflated page. It is filled in instantiateItem and emptied in
     * destroyItem, so only pages the pager currently holds are found.
     */
    public final HashMap viewCache;
    public ImageView optionIcon;
    public TextView hintText;

    public RelativeLayout noteLayout;
    public LinearLayout layoutVideo;
    public RelativeLayout answerLayout;
    /**
     * Copied into every answer that prepareAnswer starts.
     */
    public String topicCode = "";
    public TextView progressText;
    public final ClickDispatcher clickDispatcher;
    public RelativeLayout analysisLayout;
    public RelativeLayout answerOptionsLayout;
    public TextView countText;
    public TextView answerText;
    public QuestionModel currentQuestion;
    public LinearLayout optionsContainer;
    /**
     * The view fields set in instantiateItem are overwritten for every page built, so they point
     * at the most recently built page, which can be a neighbour rather than the page on screen.
     */
    public TextView titleText;
    public RelativeLayout fullQuestLayout;
    public RelativeLayout myAnswerLayout;
    public final Context context;
    public Button leftButton;
    public AnswerModel currentAnswer;
    public CustomVideoView videoView;
    public RelativeLayout optionLayout;
    public Spinner optionSpinner;
    public Button rightButton;
    /**
     * The code checks for "PracticeMode", "QuizMode" and "ShowInfoMode"; any other value records
     * answers without advancing or marking.
     */
    public String mode;
    public TextView spinnerText;
    public TextView optionText;
    public TextView questionTitle;
    /**
     * The page index that onOptionClick and flipQuestion act on.
     */
    public int position = 0;
    public RelativeLayout spinnerLayout;
    public TextView myAnswerText;
    public TextView questionDesc;
    public int correctOptionLength = 0;
    public TextView noteText;
    public TextView analysisText;

    public static View getViewAt(HashMap map, int i) {
        // The int key is autoboxed to Integer to match put(pos, view). The result is null when the
        // map is null or no page is cached at i.
        return map == null ? null : (View) map.get(i);
    }

    public static void prepareAnswer(QuestionPagerAdapter adapter, int i) {
        QuestionModel question = ((QuestionModel) adapter.questions.get(i));
        // Starts a fresh answer for question i, copying its identity fields. endTime is only set
        // later, when a letter is picked.
        adapter.currentAnswer = new AnswerModel();
        adapter.currentAnswer.id = question.s1_Id;
        adapter.currentAnswer.questionNum = question.s7_QuestionNum;
        adapter.currentAnswer.examCode = question.s2_ExamCode;
        adapter.currentAnswer.subExamCode = question.s3_SubExamCode;
        adapter.currentAnswer.topicCode = adapter.topicCode;
        adapter.currentAnswer.sectionNum = question.s6_SectionNum;
        adapter.currentAnswer.questionTypeCode = question.s8_QuestionTypeCode;
        adapter.currentAnswer.correctOption = question.s18_CorrectOption;
        adapter.currentAnswer.startTime = DateUtil.now();
    }

    public static void onOptionClick(QuestionPagerAdapter adapter, View view) {
        QuestionModel question = (QuestionModel) adapter.questions.get(adapter.position);
        // The option view's grandparent holds the my-answer text. That text shows an answer
        // already given, written either when the page was rebuilt or after recording below.
        String myAnswerOption = String.valueOf(((TextView) ((View) view.getParent().getParent()).findViewById(R.id.text_v_my_answer_option)).getText());

        // Only applies when nothing has been picked in memory yet but the page already shows an
        // earlier answer, such as on a rebuilt page that is tapped again.
        if (adapter.currentAnswer.myOption.trim().length() == 0 && myAnswerOption.trim().length() > 0) {
            DoQuestAct act = (DoQuestAct) adapter.context;
            AnswerModel answer = adapter.currentAnswer;
            // Drop the stored answer with the same id before taking over the shown option
            if (answer.id != 0) {
                ArrayList answerList = act.answerList;
                // Only the first entry with a matching id is removed, because of the break.
                for (int k = 0; k < answerList.size(); k++) {
                    if (answer.id == ((AnswerModel) answerList.get(k)).id) {
                        answerList.remove(k);
                        break;
                    }
                }
            }
            adapter.currentAnswer.myOption = myAnswerOption;
        }

        String optionStr = question.s18_CorrectOption != null ? question.s18_CorrectOption : "";
        // For multi-answer types this is the number of letters needed. For example, correct "ACD"
        // gives 3, so three distinct letters finish the answer.
        adapter.correctOptionLength = optionStr.length();

        // Only take the click while the question is not fully answered yet
        if (!((question.s8_QuestionTypeCode.equals("Single") && !myAnswerOption.equals(""))
                || (question.s8_QuestionTypeCode.equals("FiveSingle") && !myAnswerOption.equals(""))
                || (question.s8_QuestionTypeCode.equals("NSingle") && !myAnswerOption.equals(""))
                || (question.s8_QuestionTypeCode.equals("Judge") && !myAnswerOption.equals(""))
                || (question.s8_QuestionTypeCode.equals("Multiple") && adapter.correctOptionLength == myAnswerOption.trim().length())
                || (question.s8_QuestionTypeCode.equals("FiveMultiple") && adapter.correctOptionLength == myAnswerOption.trim().length())
                || (question.s8_QuestionTypeCode.equals("Indefinite") && adapter.correctOptionLength == myAnswerOption.trim().length())
                || (question.s8_QuestionTypeCode.equals("FiveIndefinite") && adapter.correctOptionLength == myAnswerOption.trim().length()))) {

            // The option view's tag carries its letter.
            String optionName = view.getTag().toString();

            if (optionName == null || optionName.equals("")) return;

            // Greys the tapped row right away, whether or not the answer is complete yet.
            view.setBackgroundColor(Color.LTGRAY);

            // This is a substring check, so a letter already picked is ignored and cannot be
            // counted twice.
            if (!adapter.currentAnswer.myOption.contains(optionName)) {
                if (question.s8_QuestionTypeCode.equals("NSingle")) {
                    // For NSingle, the entry chosen in the spinner of the same row replaces the
                    // tag letter, so myOption holds spinner text.
                    View parent = (View) view.getParent();
                    Spinner spinner = (Spinner) parent.findViewById(R.id.spinner_option_x_desc);
                    optionName = String.valueOf(spinner.getSelectedItem().toString());
                }

                // Letters join in tap order. Each pick also moves endTime forward.
                adapter.currentAnswer.myOption += optionName;
                adapter.currentAnswer.endTime = DateUtil.now();

                // Single-answer types finish on the first pick. Multi types finish once the letter
                // count equals correctOptionLength; with correct "ABD", the third distinct letter
                // triggers recording.
                if (question.s8_QuestionTypeCode.equals("Single")
                        || question.s8_QuestionTypeCode.equals("FiveSingle")
                        || question.s8_QuestionTypeCode.equals("NSingle")
                        || question.s8_QuestionTypeCode.equals("Judge")
                        || (question.s8_QuestionTypeCode.equals("Multiple") && adapter.correctOptionLength == adapter.currentAnswer.myOption.trim().length())
                        || (question.s8_QuestionTypeCode.equals("FiveMultiple") && adapter.correctOptionLength == adapter.currentAnswer.myOption.trim().length())
                        || (question.s8_QuestionTypeCode.equals("Indefinite") && adapter.correctOptionLength == adapter.currentAnswer.myOption.trim().length())
                        || (question.s8_QuestionTypeCode.equals("FiveIndefinite") && adapter.correctOptionLength == adapter.currentAnswer.myOption.trim().length())) {
                    DoQuestAct activity = (DoQuestAct) adapter.context;
                    activity.recordAnswer(adapter.currentAnswer);

                    // Compares the whole string with correctOption and sends any mismatch to the
                    // wrong-question store.
                    if (!adapter.currentAnswer.myOption.equals(adapter.currentAnswer.correctOption)) {
                        AnswerModel wrongAnswer = adapter.currentAnswer;
                        activity.saveWrongQuestion(wrongAnswer);
                    }

                    activity.saveLogs(adapter.currentAnswer, adapter.position);

                    ((TextView) ((View) view.getParent().getParent()).findViewById(R.id.text_v_my_answer_option)).setText(adapter.currentAnswer.myOption);

                    if (adapter.mode.equals("QuizMode")) {
                        activity.onPageAdvanced(adapter.position);
                        // On the last page the pager stays put; other pages scroll on with
                        // animation.
                        if (adapter.position != activity.quests.size() - 1) {
                            ViewPager pager = activity.viewPager;
                            pager.setCurrentItem(adapter.position + 1, true);
                        }
                        // Passes the option row's parent so the icons in that page's option area
                        // are repainted.
                        adapter.updateOptionStates((View) view.getParent());
                    } else if (adapter.mode.equals("PracticeMode")) {
                        activity.onPageAdvanced(adapter.position);
                        adapter.updateOptionStates((View) view.getParent());
                        // The grandparent is the page, whose answer, analysis and note sections
                        // become visible.
                        showAnswerPanels((View) view.getParent().getParent());
                    }
                }
            }
        }
    }

    // Marks an option letter as correct or wrong
    public static void setOptionIcon(String option, boolean isCorrect, View view) {
        // Blank letters change nothing.
        if (option == null || option.trim().equals("")) return;

        int iconType;
        int imageRes;
        // Correct letters take the colour set in AppState; wrong ones take red.
        int textColor = isCorrect ? AppState.correctColor : Color.RED;

        // Any string other than a single letter A to E or X maps to -1, which falls through the
        // second switch without change. Characters of NSingle spinner text only take effect when
        // they match one of these letters.
        switch (option) {
            case "A":
                iconType = 0;
                break;
            case "B":
                iconType = 1;
                break;
            case "C":
                iconType = 2;
                break;
            case "D":
                iconType = 3;
                break;
            case "E":
                iconType = 4;
                break;
            case "X":
                iconType = 5;
                break;
            default:
                iconType = -1;
                break;
        }

        switch (iconType) {
            case 0: // A
                imageRes = isCorrect ? R.mipmap.correct_option_a : R.mipmap.error_option_a;
                ((ImageView) view.findViewById(R.id.img_v_option_a)).setImageResource(imageRes);
                ((TextView) view.findViewById(R.id.text_v_option_a_desc)).setTextColor(textColor);
                break;
            case 1: // B
                imageRes = isCorrect ? R.mipmap.correct_option_b : R.mipmap.error_option_b;
                ((ImageView) view.findViewById(R.id.img_v_option_b)).setImageResource(imageRes);
                ((TextView) view.findViewById(R.id.text_v_option_b_desc)).setTextColor(textColor);
                break;
            case 2: // C
                imageRes = isCorrect ? R.mipmap.correct_option_c : R.mipmap.error_option_c;
                ((ImageView) view.findViewById(R.id.img_v_option_c)).setImageResource(imageRes);
                ((TextView) view.findViewById(R.id.text_v_option_c_desc)).setTextColor(textColor);
                break;
            case 3: // D
                imageRes = isCorrect ? R.mipmap.correct_option_d : R.mipmap.error_option_d;
                ((ImageView) view.findViewById(R.id.img_v_option_d)).setImageResource(imageRes);
                ((TextView) view.findViewById(R.id.text_v_option_d_desc)).setTextColor(textColor);
                break;
            case 4: // E
                imageRes = isCorrect ? R.mipmap.correct_option_e : R.mipmap.error_option_e;
                ((ImageView) view.findViewById(R.id.img_v_option_e)).setImageResource(imageRes);
                ((TextView) view.findViewById(R.id.text_v_option_e_desc)).setTextColor(textColor);
                break;
            case 5: // X
                // The X row has no description text to colour, only its icon.
                imageRes = isCorrect ? R.mipmap.correct_option_x : R.mipmap.error_option_x;
                ((ImageView) view.findViewById(R.id.img_v_option_x)).setImageResource(imageRes);
                break;
        }
    }

    public QuestionPagerAdapter(Context context, List list) {
        new DisplayMetrics();
        // Stays PracticeMode until a caller sets mode.
        mode = "PracticeMode";
        currentQuestion = new QuestionModel();
        currentAnswer = new AnswerModel();
        viewCache = new HashMap();
        // One dispatcher instance is shared by the clickable views of every page.
        clickDispatcher = new ClickDispatcher(4, this);
        this.context = context;
        questions = list;
    }

    public static void showAnswerPanels(View view) {
        // Used after a PracticeMode answer and when a page is built in ShowInfoMode.
        view.findViewById(R.id.r_layout_answer).setVisibility(View.VISIBLE);
        view.findViewById(R.id.r_layout_analysis).setVisibility(View.VISIBLE);
        view.findViewById(R.id.r_layout_note).setVisibility(View.VISIBLE);
    }

    public static void flipQuestion(QuestionPagerAdapter adapter) {
        // Load the first option and format it
        TextView optionADescText = (TextView) getViewAt(adapter.viewCache, adapter.position).findViewById(R.id.text_v_option_a_desc);
        // A flip card keeps its back text in option A; instantiateItem leaves that row empty until
        // this fills it.
        String descText = ((QuestionModel) adapter.questions.get(adapter.position)).getS11_OptionA_Desc();
        descText = descText == null ? "" : descText;
        String replaceStr = descText.replace("#p#", "\r\n");
        optionADescText.setText(adapter.buildDescription(optionADescText, replaceStr));

        // Start animation
        View view = getViewAt(adapter.viewCache, adapter.position).findViewById(R.id.r_layout_full_quest);
        // The first half turns the card edge-on over 500 ms, speeding up.
        ObjectAnimator positiveFlip = ObjectAnimator.ofFloat(view, "rotationY", 0.0f, 90.0f);
        positiveFlip.setDuration(500);
        positiveFlip.setInterpolator(new AccelerateInterpolator());
        // Start mirrored flip
        ObjectAnimator negativeFlip = ObjectAnimator.ofFloat(view, "rotationY", -90.0f, 0.0f);
        negativeFlip.setDuration(500);
        negativeFlip.setInterpolator(new DecelerateInterpolator());

        // The listener takes the view and the second half of the flip
        positiveFlip.addListener(new FlipListener(view, negativeFlip));
        positiveFlip.start();
    }

    @Override
    public final int getCount() {
        // One page for each question.
        return questions.size();
    }

    /**
     * Builds the page of question pos from act_do_quest_item and caches it under pos. Option rows
     * without text are hidden; a flip card keeps only row A, whose text flipQuestion fills with
     * the back. The X row holds the NSingle choices.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int pos) {
        // The page is not attached here because it is added to the container at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.act_do_quest_item, container, false);
        QuestionModel question = (QuestionModel) questions.get(pos);
        // Finds this page's video views, which the picture spans below take.
        hideVideo(view);
        questionDesc = (TextView) view.findViewById(R.id.text_v_question);
        questionDesc.setText(buildDescription(questionDesc, question.s9_Question));
        // These three arrays run in parallel, with index 0 to 4 for options A to E.
        int[] rowIds = {R.id.r_layout_option_a, R.id.r_layout_option_b, R.id.r_layout_option_c, R.id.r_layout_option_d, R.id.r_layout_option_e};
        int[] descIds = {R.id.text_v_option_a_desc, R.id.text_v_option_b_desc, R.id.text_v_option_c_desc, R.id.text_v_option_d_desc, R.id.text_v_option_e_desc};
        String[] descs = {question.s11_OptionA_Desc, question.s13_OptionB_Desc, question.s15_OptionC_Desc, question.s17_OptionD_Desc, question.s21_OptionE_Desc};
        boolean flipCard = question.s8_QuestionTypeCode.equals("FlipCard");
        for (int k = 0; k < rowIds.length; k++) {
            optionText = (TextView) view.findViewById(descIds[k]);
            // A flip card leaves option text empty here.
            if (!flipCard) optionText.setText(buildDescription(optionText, descs[k]));
            // For example, a question with null or empty D and E texts hides rows D and E, while a
            // flip card shows only row A.
            boolean shown = flipCard ? k == 0 : descs[k] != null && descs[k].length() > 0;
            view.findViewById(rowIds[k]).setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        // A flip card shows no option-letter icon.
        if (flipCard) view.findViewById(R.id.img_v_option_a).setVisibility(View.GONE);
        optionSpinner = (Spinner) view.findViewById(R.id.spinner_option_x_desc);
        if (question.s24_OptionX_Desc != null && question.s24_OptionX_Desc.length() > 0) {
            // A blank first entry, which is no choice, is the one the spinner opens on, so every
            // real entry is a pick the listener sees.
            optionSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, ("|" + question.s24_OptionX_Desc).split("\\|")));
            optionSpinner.setOnItemSelectedListener(new OptionSpinnerListener(this));
        } else {
            view.findViewById(R.id.r_layout_option_x).setVisibility(View.GONE);
        }
        answerText = (TextView) view.findViewById(R.id.text_v_answer_desc);
        answerText.setText(question.s18_CorrectOption);
        analysisText = (TextView) view.findViewById(R.id.text_v_analysis_desc);
        analysisText.setText(buildDescription(analysisText, question.s19_Analysis));
        // The user's note on this question, else the question's own note.
        noteText = (TextView) view.findViewById(R.id.text_v_note_desc);
        SqliteDataStore noteStore = new SqliteDataStore(context, 9);
        // The question id is bound as a parameter, while the exam filter from ExamSession is
        // concatenated into the SQL.
        Cursor cursor = noteStore.database.rawQuery("select s7_Content from Note where " + ExamSession.examWhereClause + " And s4_QuestionId=?", new String[]{String.valueOf(question.s1_Id)});
        // Only the first matching row is read.
        noteText.setText(cursor.moveToFirst() ? cursor.getString(0) : question.s22_Note);
        // The cursor and the store are closed before the page is returned.
        cursor.close();
        noteStore.close();
        // A page built again shows the answer given before, which onOptionClick then adopts, with
        // the same right/wrong marks as when it was given.
        myAnswerText = (TextView) view.findViewById(R.id.text_v_my_answer_option);
        // The loop does not stop at a match, so every stored entry with this id is applied in
        // turn.
        for (Object answer : ((DoQuestAct) context).answerList) {
            if (((AnswerModel) answer).id != question.s1_Id) continue;
            myAnswerText.setText(((AnswerModel) answer).myOption);
            // updateOptionStates reads the currentAnswer field, so it is swapped for the stored
            // answer and then restored, leaving the answer in progress untouched.
            AnswerModel shown = currentAnswer;
            currentAnswer = (AnswerModel) answer;
            updateOptionStates(view);
            currentAnswer = shown;
        }
        // In ShowInfoMode the answer panels are open from the start, with no tap needed.
        if (mode.equals("ShowInfoMode")) showAnswerPanels(view);
        // Every view QuestViewId names goes to the ClickDispatcher.
        QuestViewId.values();
        // Ids that this layout lacks give null and are skipped.
        for (int k = 0; k < ViewRegistry.views.size(); k++) {
            View clickable = view.findViewById(ViewRegistry.views.keyAt(k));
            if (clickable != null) clickable.setOnClickListener(clickDispatcher);
        }
        // The page is cached before it is added, so getViewAt finds it from now on.
        viewCache.put(pos, view);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int pos, Object object) {
        container.removeView((View) object);
        // After this, getViewAt returns null for this position.
        viewCache.remove(pos);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The inflated page itself serves as the key object returned by instantiateItem.
        return view == object;
    }

    public final void hideVideo(View view) {
        try {
            // Keeps this page's video views in fields that buildDescription passes to every image
            // span, so it has to run before any text is built.
            videoView = (CustomVideoView) view.findViewById(R.id.video_view);
            layoutVideo = (LinearLayout) view.findViewById(R.id.l_layer_video_view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A freshly inflated page has no parent, so isShown is false and this branch does nothing
        // during instantiateItem.
        if (videoView != null && videoView.isShown()) {
            videoView.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
            videoView.setEnabled(false);
            videoView.stopPlayback();
        }
    }

    public final SpannableString buildDescription(TextView text_v_option_desc, String text) {
        // Null text yields an empty span string.
        if (text == null || text == "") {
            return new SpannableString("");
        }
        // #p# markers become line breaks before parsing, so span ranges refer to the converted
        // text.
        String question_desc = text.replace("#p#", "\r\n");
        SpannableString spannableString = new SpannableString(question_desc);

        // Each parsed result gives an image address, and its range runs from the start of the left
        // flag to the end of the right flag.
        ArrayList<SearchStrResultModel> results = ResultParser.parse(question_desc);
        for (int j = 0; j < results.size(); j++) {
            String imgUrl = ExamSession.encryptedServerHost + results.get(j).getResult();
            Drawable drawable;
            if (ExamSession.autoSyncEnabled) {
                // With auto sync, the file name after the last "/Image/" is read from the exam's
                // local folder; for example, ".../Image/x.png" loads examAlias + "/x.png". Without
                // "/Image/", the whole address is used as the name.
                String[] parts = imgUrl.split("/Image/");
                String imageName = parts[parts.length - 1];
                String examPath = ExamSession.examAlias + "/" + imageName;
                drawable = DateUtil.drawFromLocal(context, null, examPath);
            } else {
                drawable = DateUtil.drawFromLocal(context, text_v_option_desc, imgUrl);
            }

            DialogHolder imageView = new DialogHolder(drawable);
            imageView.imageUrl = imgUrl;
            imageView.context = context;
            // Every span gets the page's video views, which hideVideo has set.
            imageView.videoLayer = layoutVideo;
            imageView.videoView = videoView;
            imageView.listener = null;

            spannableString.setSpan(
                    imageView,
                    results.get(j).getRangeFlagL().getStart(),
                    results.get(j).getRangeFlagR().getEnd(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // One shared movement method is created on first use. Setting it on the text view lets the
        // spans receive taps.
        if (LinkMovement.instance == null) {
            LinkMovement.instance = new LinkMovement();
        }
        text_v_option_desc.setMovementMethod(LinkMovement.instance);
        return spannableString;
    }

    public final void updateOptionStates(View touchedView) {
        // Nothing is painted while the answer reports itself as empty.
        if (currentAnswer.isEmpty()) {
            return;
        }

        String correct = currentAnswer.correctOption != null ? currentAnswer.correctOption : "";
        // Every correct letter is marked right first, then chosen letters not among them are
        // marked wrong. For example, correct "AC" and chosen "AB" marks A and C right and B wrong.
        for (char c : correct.toCharArray()) {
            String letter = String.valueOf(c);
            setOptionIcon(letter, true, touchedView);
        }

        String myOpt = currentAnswer.myOption;
        char myOptChar;
        for (char c : myOpt.toCharArray()) {
            myOptChar = c;
            if (correct.contains(String.valueOf(myOptChar)))
                continue;
            String letter = String.valueOf(myOptChar);
            setOptionIcon(letter, false, touchedView);
        }

        if (currentAnswer.questionTypeCode.equals("NSingle")) {
            // The X row is judged by comparing the whole answer string, since NSingle answers hold
            // the spinner text rather than a letter.
            if (currentAnswer.myOption.equals(currentAnswer.correctOption)) {
                setOptionIcon("X", true, touchedView);
            } else {
                setOptionIcon("X", false, touchedView);
            }
        }
    }
}
