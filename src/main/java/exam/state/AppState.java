package exam.state;

import android.graphics.Color;

import com.selsavik.usmle1.models.tbmodel.UserInfoModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The app's global state beside ExamSession: the signed-in local user and, per topic code, the
 * name shown in titles.
 */
public final class AppState {

    /**
     * The UserInfo row loaded at start.
     */
    public static UserInfoModel currentUser;

    public static final HashMap<String, String> topicNames = new HashMap<>();

    /**
     * Text colour of a correct option; a wrong pick is red.
     */
    public static int correctColor = Color.rgb(0x2E, 0x9E, 0x44);

    private static final List<String> MULTIPLE_CHOICE = Arrays.asList("Multiple", "FiveMultiple", "Indefinite", "FiveIndefinite");
    private static final List<String> OBJECTIVE = Arrays.asList("Single", "FiveSingle", "NSingle", "Judge", "Multiple",
            "FiveMultiple", "Indefinite", "FiveIndefinite", "FlipCard");

    static {
        String[] names = {
            "Questions", "Questions", "QBank", "QBank", "Multimedia", "Multimedia", "Mnemonics", "Mnemonics",
            "Resources", "Resources", "ChapterPractice", "Chapter Practice", "DailyPractice", "Daily Practice",
            "DailyContest", "Daily Contest", "SimulationContest", "Simulation Contest", "SimulationTest", "Simulation Test",
            "WrongPractice", "Mistakes Practice", "WrongQuestion", "Wrong Questions", "HighTest", "Frequent Questions",
            "YaTi", "Quizzes", "ZhenTi", "Past Papers", "Intelligent", "AI Practice", "Collect", "Favorites",
            "Note", "Notes", "StudyReport", "Study Report", "BKGG", "Announcements", "BKTJ", "Eligibility",
            "KSBM", "Registration", "KSZL", "Materials", "KSDG", "Syllabus", "RCAP", "Schedule", "CJCX", "Scores",
            "KSJY", "Experience", "KSSJ", "Exam Dates", "FORUM", "Forum", "PrivacyPolicy", "Privacy Policy",
            "Term", "Terms of Use", "HELP_AI", "AI Practice Help", "HELP", "Help", "SAgreement", "Service Agreement",
            "ABOUT", "About"
        };
        for (int i = 0; i < names.length; i += 2) {
            topicNames.put(names[i], names[i + 1]);
        }
    }

    public static boolean isMultipleChoice(String questionTypeCode) {
        return MULTIPLE_CHOICE.contains(questionTypeCode);
    }

    /**
     * Types with no options to pick are answered in the user's own words.
     */
    public static boolean isSubjective(String questionTypeCode) {
        return !OBJECTIVE.contains(questionTypeCode);
    }
}
