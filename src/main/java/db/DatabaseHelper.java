/*
 * Sets up the app's SQLite schema and first data through SQLiteOpenHelper, which calls onCreate
 * only when no database file exists yet. TABLES holds each table's definition, built by joining
 * the shared column fragments. onCreate runs four steps in order: it creates the tables, inserts
 * one local UserInfo row, makes sure ExamSession has a current exam, and then runs DataSyncManager
 * on the database it was given.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import database.DataSyncManager;

import exam.state.ExamSession;

import util.DateUtil;

/**
 * The app's one SQLite database. On first open it creates every table, the local user and the
 * current exam's content from the bundled data files.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The file name in the app's databases folder; a different name opens a new empty file, and
     * onCreate runs again there.
     */
    public static final String NAME = "usmle1.db";
    /**
     * SQLiteOpenHelper calls onUpgrade only when this number is above the stored one, and
     * onUpgrade here does nothing, so table changes in TABLES reach only a freshly created file.
     */
    public static final int VERSION = 1;

    /**
     * Each fragment ends in ", " so that the fragments can be joined straight into a column list.
     */
    private static final String ID = "s1_Id INTEGER PRIMARY KEY AUTOINCREMENT, ";
    private static final String EXAM = "s2_ExamCode TEXT, s3_SubExamCode TEXT, ";
    /**
     * Each entry is the text that follows "CREATE TABLE ". DataVersion has no s1_Id, so its rows
     * are told apart by DataFlag together with the exam codes.
     */
    private static final String[] TABLES = {
        "UserInfo (" + ID + "s2_UserCode TEXT, s3_Phone TEXT, s4_UserName TEXT, s5_Password TEXT, s6_Email TEXT, s7_RegisterDate TEXT, s8_LoginDate TEXT)",
        "Exam (" + ID + EXAM + "s4_ExamName TEXT, s5_SubExamName TEXT)",
        "ExamPaperType (" + ID + EXAM + "s4_typeCode TEXT, s5_typeName TEXT)",
        "Catalog (" + ID + EXAM + "s4_SectionNum INTEGER, s5_ParentSectionNum INTEGER, s6_SectionName TEXT, s7_Lock INTEGER)",
        "Question (" + ID + "dataFlag TEXT, " + EXAM + "s4_ExamPeriod TEXT, s5_ExamPaperTypeCode TEXT, s6_SectionNum INTEGER, "
            + "s7_QuestionNum INTEGER, s8_QuestionTypeCode TEXT, s9_Question TEXT, s10_OptionA TEXT, s11_OptionA_Desc TEXT, "
            + "s12_OptionB TEXT, s13_OptionB_Desc TEXT, s14_OptionC TEXT, s15_OptionC_Desc TEXT, s16_OptionD TEXT, "
            + "s17_OptionD_Desc TEXT, s18_CorrectOption TEXT, s19_Analysis TEXT, s20_OptionE TEXT, s21_OptionE_Desc TEXT, "
            + "s22_Note TEXT, s23_OptionX TEXT, s24_OptionX_Desc TEXT)",
        "Info (" + ID + EXAM + "s2_CellType TEXT, s3_Func TEXT, s4_Title TEXT, s5_Detail TEXT, s6_Content TEXT, s7_Url TEXT, "
            + "s8_Image1 TEXT, s9_Image2 TEXT, s10_Image3 TEXT, s11_Date TEXT, s12_Visit INTEGER)",
        "DataVersion (DataFlag TEXT, dataFile TEXT, DataSequence INTEGER, " + EXAM + "s4_ExamPeriod TEXT, s5_ExamPaperTypeCode TEXT)",
        "CombinedPaper (" + ID + EXAM + "s4_ExamPeriod TEXT, s5_ExamPaperTypeCode TEXT, s6_QuestionId INTEGER, s7_CreateDate TEXT, "
            + "s8_HasPracticed INTEGER, s9_PaperSN INTEGER)",
        "Collect (" + ID + EXAM + "s4_QuestionId INTEGER, s5_CreateDate TEXT, s6_HasPracticed INTEGER)",
        "WrongQuestion (" + ID + EXAM + "s4_QuestionId INTEGER, s5_OperateDate TEXT)",
        "Note (" + ID + EXAM + "s4_QuestionId INTEGER, s5_CreateDate TEXT, s6_HasPracticed INTEGER, s7_Content TEXT)",
        "Reply (" + ID + EXAM + "s4_QuestionId INTEGER, s5_CreateDate TEXT, s6_HasPracticed INTEGER, s7_Content TEXT)",
        "FreqQuestion (" + ID + EXAM + "s4_QuestionId INTEGER, s5_CreateDate TEXT, s6_HasPracticed INTEGER, s7_Rate INTEGER)",
        "LogTopic (" + ID + EXAM + "s4_TopicCode TEXT, s5_CreateDate TEXT)",
        "LogQuestion (" + ID + EXAM + "s4_TopicCode TEXT, s5_QuestionId INTEGER, s6_MyOption TEXT, s7_TopicRecordId INTEGER, "
            + "s8_SectionNum INTEGER, s9_PaperSN INTEGER, s10_DoQuestMode TEXT, s11_CreateDate TEXT, s12_EndTime TEXT, "
            + "s13_CorrectOption TEXT, s14_NumOfTotalQuests INTEGER, s15_TotalQuests INTEGER, s16_ExamPeriod TEXT, "
            + "s17_ExamPaperTypeCode TEXT)"
    };

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
        // The application context is kept rather than the caller's, so the helper does not hold on
        // to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table);
        }
        // One timestamp fills both the register date and the login date of the first user.
        String now = DateUtil.now();
        db.execSQL("INSERT INTO UserInfo (s2_UserCode, s3_Phone, s4_UserName, s5_Password, s6_Email, s7_RegisterDate, s8_LoginDate)"
            + " VALUES (?, '', ?, '', '', ?, ?)", new Object[] {"local", "User", now, now});
        // ExamSession is built only when no exam is current, and always before the data steps
        // below.
        if (ExamSession.currentExam == null) {
            new ExamSession(context);
        }
        // The db passed in is used rather than this helper's getWritableDatabase, because calling
        // that from inside onCreate throws a recursive-call error.
        DataSyncManager dataSyncManager = new DataSyncManager(db);
        // initDataVersions runs before deleteExamData.
        dataSyncManager.initDataVersions();
        dataSyncManager.deleteExamData();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
