/*
 * Holds the app's exam selection as process-wide static state. It turns a chosen exam code into
 * SQL filter fragments, resource paths and sync settings for that exam. The static tables define
 * per-subject ExamModel entries grouped into arrays, plus examList of top-level entries, and every
 * code in either has a matching applyExam case. Constructing ExamSession stores the Context,
 * resolves the exam saved in SharedPreferences (falling back to USMLE 1 and saving it) and applies
 * it. applyExam picks a branch by exam code, sets currentSubExams, re-resolves currentExam from
 * preferences, rebuilds both WHERE fragments from it and overwrites the path and sync fields.
 * Every member is static, so all readers see whatever the last applyExam call left, and the
 * preference helpers need appContext, which the constructor assigns.
 */
package exam.state;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsavik.usmle1.models.tbmodel.ExamModel;

import util.SqlBuilder;

import config.ConfigHolder;
import util.DateUtil;

import java.util.ArrayList;

public final class ExamSession {

    /**
     * Every preference helper reads through this context: loadSavedExam, saveExam, and resolveExam
     * and applyExam through them. It must be assigned before any of them runs, which the
     * constructor does as its first step.
     */
    public static Context appContext;

    /**
     * Replaced by resolveExam in the constructor and in each applyExam case. buildExamWhere and
     * buildExamCodeWhere dereference it, so it must be non-null before either builder is called.
     */
    public static ExamModel currentExam;
    /**
     * Cached result of buildExamWhere, refreshed only when applyExam matches a case. It is
     * computed after currentExam is reassigned in that case, so it reflects the resolved exam, not
     * the argument.
     */
    public static String examWhereClause;
    /**
     * Cached result of buildExamCodeWhere, refreshed in the same step as examWhereClause.
     */
    public static String examCodeClause;
    /**
     * One of the static arrays below, installed by applyExam. The pharmacy, teacher, accountant
     * and COC groups have two or three entries, and every other group has exactly one.
     */
    public static ExamModel[] currentSubExams;

    /**
     * The second constructor argument of each model here matches a case label in applyExam. The
     * array beside it is what that case installs as currentSubExams.
     */
    public static final ExamModel civilServantExam = new ExamModel(8, "CivilServant", "NationalCivil", "公务员考试", "国家公务员");
    public static final ExamModel[] civilServantExams = {civilServantExam};

    /**
     * Default for the pharmacy case of applyExam. The pharmacyExams array reuses this same
     * instance as its first element.
     */
    public static final ExamModel pharmacyExam = new ExamModel(8, "Pharmacy", "PharmacyProKOne", "药学", "药学专业知识一");

    /**
     * Three subjects installed together by the pharmacy case. Their codes Pharmacy,
     * ChinesePharmacy and PharmacyPub all lead to that one case.
     */
    public static final ExamModel[] pharmacyExams = {
        pharmacyExam,
        new ExamModel(9, "ChinesePharmacy", "ChPharmacyProKOne", "中药学", "中药学专业知识一"),
        new ExamModel(10, "PharmacyPub", "PharmacyManagReg", "(中)药学公共科", "药事管理与法规")
    };

    /**
     * Default chosen by the teacher case. It is the middle element of teacherExams, so the default
     * is not the first subject in the list.
     */
    public static final ExamModel primaryTeacherExam = new ExamModel(5, "PrimaryTeacher", "PrimaryZonghe", "小学教师资格", "小学综合素质");
    /**
     * Preschool, primary and middle subjects. All three model codes are labels of the single
     * teacher case.
     */
    public static final ExamModel[] teacherExams = {
        new ExamModel(4, "PreschoolTeacher", "PreschoolZonghe", "幼儿教师资格", "幼儿综合素质"),
        primaryTeacherExam,
        new ExamModel(6, "MiddleTeacher", "MiddleZonghe", "中学教师资格", "中学综合素质")
    };

    /**
     * Default for the accountant case and the second of the two accountantExams.
     */
    public static final ExamModel mediumAccountantExam = new ExamModel(3, "MediumAccountant", "MediumPracticeAcct", "中级会计职称", "中级会计实务");
    public static final ExamModel[] accountantExams = {
        new ExamModel(2, "JuniorAccountant", "JuniorPracticeAcct", "初级会计职称", "初级会计实务"),
        mediumAccountantExam
    };

    /**
     * Default for the COC case and the first element of cocExams.
     */
    public static final ExamModel cocLevelOneExam = new ExamModel(6, "COCLevelOne", "EcCOCOne", "一级建造师", "工程经济");
    public static final ExamModel[] cocExams = {
        cocLevelOneExam,
        new ExamModel(7, "COCLevelTwo", "ShiGongCOCTwo", "二级建造师", "施工管理")
    };

    /**
     * Single-subject group, reached through either the CET label or the top-level CollegeET label.
     */
    public static final ExamModel cetExam = new ExamModel(8, "CET", "CET4", "大学英语", "大学英语四级");
    public static final ExamModel[] cetExams = {cetExam};

    /**
     * From here on, each exam has one model and a one-element array. The matching applyExam case
     * installs the pair together.
     */
    public static final ExamModel nclexRnExam = new ExamModel(9, "NCLEX_RN", "NCLEX_RN_SubAid", "NCLEX RN", "NCLEX RN");
    public static final ExamModel[] nclexRnExams = {nclexRnExam};
    public static final ExamModel nclexPnExam = new ExamModel(10, "NCLEX_PN", "NCLEX_PN_SubAid", "NCLEX PN", "NCLEX PN");
    public static final ExamModel[] nclexPnExams = {nclexPnExam};
    public static final ExamModel fnpExam = new ExamModel(11, "F_N_P", "F_N_P_SubAid", "FNP", "FNP");
    public static final ExamModel[] fnpExams = {fnpExam};
    public static final ExamModel nbdeIExam = new ExamModel(9, "N_B_D_E_I", "N_B_D_E_I_SubAid", "NBDE I", "NBDE I");
    public static final ExamModel[] nbdeIExams = {nbdeIExam};
    public static final ExamModel nbdeIIExam = new ExamModel(13, "NBDE_II", "NBDE_II_SubAid", "NBDE II", "NBDE II");
    public static final ExamModel[] nbdeIIExams = {nbdeIIExam};
    /**
     * Also the fallback the constructor passes to resolveExam when no complete exam is saved.
     */
    public static final ExamModel usmle1Exam = new ExamModel(13, "USMLE_1", "USMLE_1_SubAid", "USMLE 1", "USMLE 1");
    public static final ExamModel[] usmle1Exams = {usmle1Exam};
    public static final ExamModel ptcbExam = new ExamModel(9, "P_T_C_B", "P_T_C_B_SubAid", "PTCE", "PTCE");
    public static final ExamModel[] ptcbExams = {ptcbExam};
    public static final ExamModel realEstateExam = new ExamModel(9, "Real_Estate", "Real_Estate_SubAid", "Real Estate", "Real Estate");
    public static final ExamModel[] realEstateExams = {realEstateExam};
    public static final ExamModel asvabExam = new ExamModel(9, "AS_VAB", "AS_VAB_SubAid", "ASVAB", "ASVAB");
    public static final ExamModel[] asvabExams = {asvabExam};
    public static final ExamModel preMedicalExam = new ExamModel(9, "Pre_Medical", "Pre_Medical_SubAid", "Pre Medical", "Pre Medical");
    public static final ExamModel[] preMedicalExams = {preMedicalExam};
    public static final ExamModel mcatExam = new ExamModel(9, "M_C_A_T", "M_C_A_T_SubAid", "MCAT", "MCAT");
    public static final ExamModel[] mcatExams = {mcatExam};
    public static final ExamModel airForceExam = new ExamModel(9, "Air_Force", "Air_Force_SubAid", "Air Force", "Air Force");
    public static final ExamModel[] airForceExams = {airForceExam};
    public static final ExamModel cmaExam = new ExamModel(9, "C_M_A", "C_M_A_SubAid", "CMA", "CMA");
    public static final ExamModel[] cmaExams = {cmaExam};
    public static final ExamModel cnaExam = new ExamModel(9, "C_N_A", "C_N_A_SubAid", "CNA", "CNA");
    public static final ExamModel[] cnaExams = {cnaExam};
    public static final ExamModel emtExam = new ExamModel(9, "E_M_T", "E_M_T_SubAid", "EMT", "EMT");
    public static final ExamModel[] emtExams = {emtExam};
    public static final ExamModel aclsExam = new ExamModel(9, "A_C_L_S", "A_C_L_S_SubAid", "ACLS", "ACLS");
    public static final ExamModel[] aclsExams = {aclsExam};
    public static final ExamModel compTiaAPlusExam = new ExamModel(9, "CompTIA_APuls", "CompTIA_APuls_SubAid", "CompTIA A+", "CompTIA A+");
    public static final ExamModel[] compTiaAPlusExams = {compTiaAPlusExam};
    public static final ExamModel cdlExam = new ExamModel(9, "C_D_L", "C_D_L_SubAid", "CDL", "CDL");
    public static final ExamModel[] cdlExams = {cdlExam};
    public static final ExamModel cpaFarExam = new ExamModel(9, "CPA_FAR", "CPA_FAR_SubAid", "CPA FAR", "CPA FAR");
    public static final ExamModel[] cpaFarExams = {cpaFarExam};
    public static final ExamModel cpaAudExam = new ExamModel(9, "CPA_AUD", "CPA_AUD_SubAid", "CPA AUD", "CPA AUD");
    public static final ExamModel[] cpaAudExams = {cpaAudExam};
    public static final ExamModel cpaBecExam = new ExamModel(9, "CPA_BEC", "CPA_BEC_SubAid", "CPA BEC", "CPA BEC");
    public static final ExamModel[] cpaBecExams = {cpaBecExam};
    public static final ExamModel cpaRegExam = new ExamModel(9, "CPA_REG", "CPA_REG_SubAid", "CPA REG", "CPA REG");
    public static final ExamModel[] cpaRegExams = {cpaRegExam};
    public static final ExamModel compTiaSecurityExam = new ExamModel(9, "CompTIA_Security", "CompTIA_Security_SubAid", "CompTIA Security+", "CompTIA Security+");
    public static final ExamModel[] compTiaSecurityExams = {compTiaSecurityExam};
    public static final ExamModel compTiaNetworkExam = new ExamModel(9, "CompTIA_Network", "CompTIA_Network_SubAid", "CompTIA Network+", "CompTIA Network+");
    public static final ExamModel[] compTiaNetworkExams = {compTiaNetworkExam};
    /**
     * Declared among the last models, but its applyExam case sits right after the USMLE1 case.
     */
    public static final ExamModel usmle2Exam = new ExamModel(9, "USMLE_2", "USMLE_2_SubAid", "USMLE 2", "USMLE 2");
    public static final ExamModel[] usmle2Exams = {usmle2Exam};
    public static final ExamModel pmpExam = new ExamModel(9, "P_M_P", "P_M_P_SubAid", "PMP", "PMP");
    public static final ExamModel[] pmpExams = {pmpExam};
    public static final ExamModel teasExam = new ExamModel(9, "T_E_A_S", "T_E_A_S_SubAid", "TEAS", "TEAS");
    public static final ExamModel[] teasExams = {teasExam};
    public static final ExamModel hesiExam = new ExamModel(9, "H_E_S_I", "H_E_S_I_SubAid", "HESI A2", "HESI A2");
    public static final ExamModel[] hesiExams = {hesiExam};
    public static final ExamModel navyExam = new ExamModel(9, "N_A_V_Y", "N_A_V_Y_SubAid", "ASVAB Navy", "ASVAB Navy");
    public static final ExamModel[] navyExams = {navyExam};

    public static final boolean isDebug = true;

    /**
     * Both start empty and are filled by applyExam. They differ only in the CET case (CollegeET
     * and CET) and the PublicServant case (PublicServant and CivilServant).
     */
    public static String examKey = "";
    public static String examAlias = "";
    /**
     * Resource paths of the form /Res/<name>Res/... that each case sets. They stay empty until
     * some case has run.
     */
    public static String verifyFilePath = "";
    public static String syncDataPath = "";
    /**
     * All three stay 0 until a case runs. Every case sets syncState to 3. Most use interval 60 and
     * batch size 25; the exceptions are listed at their cases.
     */
    public static int syncInterval = 0;
    public static int syncBatchSize = 0;
    public static final int retryLimit = 3;
    public static int syncState = 0;
    public static final int pageSize = 2;
    /**
     * A bare file name, whereas dataVersionServerPath is built from syncDataPath. The path is
     * therefore only consistent when both are set in the same case, syncDataPath first.
     */
    public static String initDataVersionFile = "";
    public static String dataVersionServerPath = "";
    /**
     * Starts true. The pharmacy and COC cases set it true and every other case sets it false.
     */
    public static boolean usesSubExams = true;
    /**
     * Starts false and is set true by every case from NCLEXRN through NAVY. The pharmacy, COC,
     * accountant, teacher, CET and PublicServant cases don't assign it, so after them it keeps the
     * value an earlier call left.
     */
    public static boolean autoSyncEnabled = false;

    /**
     * Built once in the static initializer: 35 entries, each with first argument 0 and an empty
     * third argument. Each code in it is a label of some applyExam case.
     */
    public static final ArrayList examList;

    /**
     * Filled once in the static initializer from the bundled configuration. Unlike the other two,
     * this field is not final.
     */
    public static String encryptedServerHost;
    public static final String encryptedServerKey;
    public static final String encryptedServerToken;

    static {
        // Filled in a local list and published to the final examList field by a single assignment
        // at the end of the block.
        ArrayList items = new ArrayList();
        // Passing one of these entries to applyExam only chooses the group's case. That case then
        // takes currentExam from SharedPreferences, not from this entry.
        items.add(new ExamModel(0, "PublicServant", "", "公务员考试", ""));
        items.add(new ExamModel(0, "Phar", "", "执业药师", ""));
        items.add(new ExamModel(0, "Teacher", "", "教师资格", ""));
        items.add(new ExamModel(0, "Accountant", "", "会计职称", ""));
        items.add(new ExamModel(0, "COC", "", "建造师", ""));
        items.add(new ExamModel(0, "CollegeET", "", "大学英语四六级", ""));
        items.add(new ExamModel(0, "NCLEXRN", "", "NCLEX RN", ""));
        items.add(new ExamModel(0, "NCLEXPN", "", "NCLEX PN", ""));
        items.add(new ExamModel(0, "FNP", "", "FNP", ""));
        items.add(new ExamModel(0, "NBDEI", "", "NBDE I", ""));
        items.add(new ExamModel(0, "NBDEII", "", "NBDE II", ""));
        items.add(new ExamModel(0, "USMLE1", "", "USMLE 1", ""));
        items.add(new ExamModel(0, "PTCB", "", "PTCE", ""));
        items.add(new ExamModel(0, "RealEstate", "", "Real Estate", ""));
        items.add(new ExamModel(0, "ASVAB", "", "ASVAB", ""));
        items.add(new ExamModel(0, "PreMedical", "", "Pre Medical", ""));
        items.add(new ExamModel(0, "MCAT", "", "MCAT", ""));
        items.add(new ExamModel(0, "AirForce", "", "AirForce", ""));
        items.add(new ExamModel(0, "CMA", "", "CMA", ""));
        items.add(new ExamModel(0, "CNA", "", "CNA", ""));
        items.add(new ExamModel(0, "EMT", "", "EMT", ""));
        items.add(new ExamModel(0, "ACLS", "", "ACLS", ""));
        items.add(new ExamModel(0, "CompTIAAPuls", "", "CompTIA A+", ""));
        items.add(new ExamModel(0, "CDL", "", "CDL", ""));
        items.add(new ExamModel(0, "CPAFAR", "", "CPA FAR", ""));
        items.add(new ExamModel(0, "CPAAUD", "", "CPA AUD", ""));
        items.add(new ExamModel(0, "CPABEC", "", "CPA BEC", ""));
        items.add(new ExamModel(0, "CPAREG", "", "CPA REG", ""));
        items.add(new ExamModel(0, "CompTIASecurity", "", "CompTIA Security+", ""));
        items.add(new ExamModel(0, "CompTIANetwork", "", "CompTIA Network+", ""));
        items.add(new ExamModel(0, "USMLE2", "", "USMLE 2", ""));
        items.add(new ExamModel(0, "PMP", "", "PMP", ""));
        items.add(new ExamModel(0, "TEAS", "", "TEAS", ""));
        items.add(new ExamModel(0, "HESI", "", "HESI A2", ""));
        items.add(new ExamModel(0, "NAVY", "", "ASVAB Navy", ""));
        examList = items;

        // Values derived from the bundled configuration data
        ConfigHolder holder = new ConfigHolder();
        // This runs once at class initialization, before any ExamSession exists. An exception
        // thrown by ConfigHolder or DateUtil.lookup here surfaces as a class-initialization error
        // on first use of ExamSession.
        String configData = holder.config;
        encryptedServerHost = DateUtil.lookup(configData, "0WfjYDSKPXjcwMHYTDCbDim7tRigZHSs");
        encryptedServerKey = DateUtil.lookup(configData, "0WfjYDSKPXjcwMHYTDCbDim7tRigZHSs");
        encryptedServerToken = DateUtil.lookup(configData, "0WfjYDSKPXgg7X5Byo08JNuQ2OTorQWe");
    }

    /**
     * Constructing the session activates the static state: it stores the context, resolves the
     * saved exam with USMLE 1 as fallback, then applies it. Example: with empty preferences,
     * resolveExam saves USMLE_1/USMLE_1_SubAid and returns usmle1Exam. applyExam then takes the
     * USMLE_1 case, which resolves the same saved entry again and fills the USMLE1 paths.
     */
    public ExamSession(Context context) {
        // Must come first, because resolveExam reads SharedPreferences through appContext.
        appContext = context;
        currentExam = resolveExam(usmle1Exam);
        // applyExam uses this exam only to choose a case. Inside it, resolveExam runs again and
        // now finds the complete entry just saved or loaded.
        applyExam(currentExam);
    }

    /**
     * Builds the filter on exam code alone. SqlBuilder.build receives the prefix " s2_ExamCode='",
     * the current exam code and a closing quote. For usmle1Exam, the code passed is "USMLE_1".
     */
    public static String buildExamCodeWhere() {
        return SqlBuilder.build(new StringBuilder(" s2_ExamCode='"), currentExam.s2_ExamCode, "'");
    }

    /**
     * Builds the filter on both codes unless the first check takes the code-only path. For
     * usmle1Exam, the StringBuilder passed holds " s2_ExamCode='USMLE_1' AND s3_SubExamCode='",
     * followed by "USMLE_1_SubAid" and "'".
     */
    public static String buildExamWhere() {
        if (currentExam.s3_SubExamCode == "") {
            // This call is identical to buildExamCodeWhere, so both cached clauses match in this
            // case.
            return SqlBuilder.build(new StringBuilder(" s2_ExamCode='"), currentExam.s2_ExamCode, "'");
        }
        return SqlBuilder.build(new StringBuilder(" s2_ExamCode='").append(currentExam.s2_ExamCode).append("' AND s3_SubExamCode='"), currentExam.s3_SubExamCode, "'");
    }

    /**
     * Reads the four saved strings from the private "ExamModel" preference file into a fresh
     * ExamModel. A missing key comes back as an empty string, so the result is never null but may
     * carry empty codes, which resolveExam checks for.
     */
    public static ExamModel loadSavedExam() {
        ExamModel exam = new ExamModel();
        String examCode = "";
        String subExamCode = "";
        String examName = "";
        String subExamName = "";
        // appContext must already be set; if it is null, this line throws before the null check
        // below is reached.
        SharedPreferences prefs = appContext.getSharedPreferences("ExamModel", Context.MODE_PRIVATE);
        // If no preferences object is returned, all four values keep their empty defaults.
        if (prefs != null) {
            examCode = prefs.getString("examCode", "");
            subExamCode = prefs.getString("subExamCode", "");
            examName = prefs.getString("examName", "");
            subExamName = prefs.getString("subExamName", "");
        }

        // Values are copied through setters into the new model, and nothing from the current
        // currentExam is reused.
        exam.setS2_ExamCode(examCode);
        exam.setS3_SubExamCode(subExamCode);
        exam.setS4_ExamName(examName);
        exam.setS5_SubExamName(subExamName);
        return exam;
    }

    // Returns the saved exam, or stores and returns the given default when none is saved
    public static ExamModel resolveExam(ExamModel defaultExam) {
        // If either code is missing, both are overwritten, so a saved exam code without a sub-exam
        // code is discarded. The default is returned as the same static instance, so currentExam
        // can point at one of the shared models above. Example: with nothing saved,
        // resolveExam(cetExam) writes CET/CET4 and the two names, then returns cetExam itself.
        ExamModel saved = loadSavedExam();
        if ((saved.s2_ExamCode == "" || saved.s3_SubExamCode == "")) {
            // Saving the default first makes the next loadSavedExam find a complete entry, so
            // later calls return the saved copy instead of repeating this write.
            saveExam(defaultExam.s2_ExamCode, defaultExam.s3_SubExamCode, defaultExam.s4_ExamName, defaultExam.s5_SubExamName);
            saved = defaultExam;
        }
        return saved;
    }

    /**
     * The same private "ExamModel" file and the four keys that loadSavedExam reads. Callers that
     * want applyExam to switch exams store the new codes here first.
     */
    public static void saveExam(String examCode, String subExamCode, String examName, String subExamName) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences("ExamModel", Context.MODE_PRIVATE).edit();
        editor.putString("examCode", examCode);
        editor.putString("subExamCode", subExamCode);
        editor.putString("examName", examName);
        editor.putString("subExamName", subExamName);
        // commit writes synchronously, so a loadSavedExam right after this call sees the new
        // values.
        editor.commit();
    }

    /**
     * Switches the session to the group that the exam code belongs to. The argument only chooses
     * the case. Inside it, currentExam comes from resolveExam: the saved exam if both saved codes
     * are present, otherwise the case's default, which is then saved. Example: with USMLE_1 saved,
     * applyExam(cetExam) installs cetExams and the CollegeET paths but leaves currentExam at the
     * saved USMLE_1 entry. A code that matches no case changes nothing.
     */
    public static void applyExam(ExamModel exam) {
        // A null exam or an empty exam code leaves all static state as it was.
        if (exam == null) {
            return;
        }
        // s2_ExamCode must be non-null here, because equals is called on it.
        if (exam.s2_ExamCode.equals("")) {
            return;
        }

        // Each case lists the top-level examList code and the codes of its per-subject models, so
        // either kind of entry reaches the same branch. A String switch compares with equals, so
        // labels must match those codes exactly. In every case, currentExam is set before the
        // where builders read it, and syncDataPath is set before dataVersionServerPath is built
        // from it.
        switch (exam.s2_ExamCode) {
            case "Phar":
            case "Pharmacy":
            case "ChinesePharmacy":
            case "PharmacyPub":
                // The pharmacy group installs three subjects, with pharmacyExam as default.
                currentSubExams = pharmacyExams;
                // Example: a complete saved Pharmacy/PharmacyProKOne is kept as is, while a saved
                // exam missing either code is replaced by pharmacyExam and written back.
                currentExam = resolveExam(pharmacyExam);
                examKey = "Phar";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "Phar";
                verifyFilePath = "/Res/PharRes/ServerVerifyFile.html";
                // Pharmacy and COC are the only cases that set this to true.
                usesSubExams = true;
                syncDataPath = "/Res/PharRes/Data/SyncData";
                syncInterval = 120;
                // The only batch size other than 25 in the switch.
                syncBatchSize = 50;
                syncState = 3;
                initDataVersionFile = "InitDataVersionPhar.txt";
                // For pharmacy, SqlBuilder.build receives "/Res/PharRes/Data/SyncData" and
                // "/DataVersionServerPhar.txt".
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerPhar.txt");
                break;
            case "COC":
            case "COCLevelOne":
            case "COCLevelTwo":
                // The COC default is the first subject, cocLevelOneExam.
                currentSubExams = cocExams;
                currentExam = resolveExam(cocLevelOneExam);
                examKey = "COC";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "COC";
                verifyFilePath = "/Res/COCRes/ServerVerifyFile.html";
                usesSubExams = true;
                syncDataPath = "/Res/COCRes/Data/SyncData";
                // COC and Teacher share the shortest interval in the switch, 33.
                syncInterval = 33;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCOC.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCOC.txt");
                break;
            case "Accountant":
            case "JuniorAccountant":
            case "MediumAccountant":
                // Two accountant subjects are installed, yet this group sets usesSubExams to
                // false.
                currentSubExams = accountantExams;
                // The default is the second element, mediumAccountantExam.
                currentExam = resolveExam(mediumAccountantExam);
                examKey = "Accountant";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "Accountant";
                verifyFilePath = "/Res/AccountantRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/AccountantRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionAccountant.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerAccountant.txt");
                break;
            case "Teacher":
            case "MiddleTeacher":
            case "PrimaryTeacher":
            case "PreschoolTeacher":
                currentSubExams = teacherExams;
                // The default is primaryTeacherExam, the middle entry of teacherExams.
                currentExam = resolveExam(primaryTeacherExam);
                examKey = "Teacher";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "Teacher";
                verifyFilePath = "/Res/TeacherRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/TeacherRes/Data/SyncData";
                syncInterval = 33;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionTeacher.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerTeacher.txt");
                break;
            case "CET":
            case "CollegeET":
                currentSubExams = cetExams;
                currentExam = resolveExam(cetExam);
                // examKey and the resource folders use the top-level code CollegeET, while
                // examAlias on the line below is CET.
                examKey = "CollegeET";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CET";
                verifyFilePath = "/Res/CollegeETRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CollegeETRes/Data/SyncData";
                // The only case that uses 56.
                syncInterval = 56;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCollegeET.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCollegeET.txt");
                break;
            case "NCLEXRN":
            case "NCLEX_RN":
                // First case that sets autoSyncEnabled. From here through NAVY, every case sets it
                // to true and uses interval 60 and batch size 25.
                currentSubExams = nclexRnExams;
                currentExam = resolveExam(nclexRnExam);
                examKey = "NCLEXRN";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "NCLEXRN";
                verifyFilePath = "/Res/NCLEXRNRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/NCLEXRNRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionNCLEXRN.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerNCLEXRN.txt");
                autoSyncEnabled = true;
                break;
            case "NCLEXPN":
            case "NCLEX_PN":
                currentSubExams = nclexPnExams;
                currentExam = resolveExam(nclexPnExam);
                examKey = "NCLEXPN";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "NCLEXPN";
                verifyFilePath = "/Res/NCLEXPNRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/NCLEXPNRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionNCLEXPN.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerNCLEXPN.txt");
                autoSyncEnabled = true;
                break;
            case "FNP":
            case "F_N_P":
                currentSubExams = fnpExams;
                currentExam = resolveExam(fnpExam);
                examKey = "FNP";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "FNP";
                verifyFilePath = "/Res/FNPRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/FNPRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionFNP.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerFNP.txt");
                autoSyncEnabled = true;
                break;
            case "NBDEI":
            case "N_B_D_E_I":
                currentSubExams = nbdeIExams;
                currentExam = resolveExam(nbdeIExam);
                examKey = "NBDEI";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "NBDEI";
                verifyFilePath = "/Res/NBDEIRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/NBDEIRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionNBDEI.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerNBDEI.txt");
                autoSyncEnabled = true;
                break;
            case "NBDEII":
            case "NBDE_II":
                currentSubExams = nbdeIIExams;
                currentExam = resolveExam(nbdeIIExam);
                examKey = "NBDEII";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "NBDEII";
                verifyFilePath = "/Res/NBDEIIRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/NBDEIIRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionNBDEII.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerNBDEII.txt");
                autoSyncEnabled = true;
                break;
            case "USMLE1":
            case "USMLE_1":
                currentSubExams = usmle1Exams;
                // This case is where the constructor's USMLE 1 fallback lands on a fresh install.
                currentExam = resolveExam(usmle1Exam);
                examKey = "USMLE1";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "USMLE1";
                verifyFilePath = "/Res/USMLE1Res/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/USMLE1Res/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionUSMLE1.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerUSMLE1.txt");
                autoSyncEnabled = true;
                break;
            case "USMLE2":
            case "USMLE_2":
                currentSubExams = usmle2Exams;
                // Same layout as the USMLE1 case, with the USMLE2 resource folder and file names.
                currentExam = resolveExam(usmle2Exam);
                examKey = "USMLE2";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "USMLE2";
                verifyFilePath = "/Res/USMLE2Res/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/USMLE2Res/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionUSMLE2.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerUSMLE2.txt");
                autoSyncEnabled = true;
                break;
            case "PTCB":
            case "P_T_C_B":
                currentSubExams = ptcbExams;
                currentExam = resolveExam(ptcbExam);
                examKey = "PTCB";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "PTCB";
                verifyFilePath = "/Res/PTCBRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/PTCBRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionPTCB.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerPTCB.txt");
                autoSyncEnabled = true;
                break;
            case "RealEstate":
            case "Real_Estate":
                currentSubExams = realEstateExams;
                currentExam = resolveExam(realEstateExam);
                examKey = "RealEstate";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "RealEstate";
                verifyFilePath = "/Res/RealEstateRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/RealEstateRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionRealEstate.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerRealEstate.txt");
                autoSyncEnabled = true;
                break;
            case "ASVAB":
            case "AS_VAB":
                currentSubExams = asvabExams;
                currentExam = resolveExam(asvabExam);
                examKey = "ASVAB";
                examWhereClause = buildExamWhere();
                // Like the other single-subject cases, the two clauses built here differ only by
                // the sub-exam condition, because currentExam was just set from preferences or
                // from asvabExam.
                examCodeClause = buildExamCodeWhere();
                examAlias = "ASVAB";
                verifyFilePath = "/Res/ASVABRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/ASVABRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionASVAB.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerASVAB.txt");
                autoSyncEnabled = true;
                break;
            case "PreMedical":
            case "Pre_Medical":
                currentSubExams = preMedicalExams;
                currentExam = resolveExam(preMedicalExam);
                examKey = "PreMedical";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "PreMedical";
                verifyFilePath = "/Res/PreMedicalRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/PreMedicalRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionPreMedical.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerPreMedical.txt");
                autoSyncEnabled = true;
                break;
            case "MCAT":
            case "M_C_A_T":
                currentSubExams = mcatExams;
                currentExam = resolveExam(mcatExam);
                examKey = "MCAT";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "MCAT";
                verifyFilePath = "/Res/MCATRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/MCATRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionMCAT.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerMCAT.txt");
                autoSyncEnabled = true;
                break;
            case "AirForce":
            case "Air_Force":
                currentSubExams = airForceExams;
                currentExam = resolveExam(airForceExam);
                examKey = "AirForce";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "AirForce";
                verifyFilePath = "/Res/AirForceRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/AirForceRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionAirForce.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerAirForce.txt");
                autoSyncEnabled = true;
                break;
            case "CMA":
            case "C_M_A":
                currentSubExams = cmaExams;
                currentExam = resolveExam(cmaExam);
                examKey = "CMA";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CMA";
                verifyFilePath = "/Res/CMARes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CMARes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCMA.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCMA.txt");
                autoSyncEnabled = true;
                break;
            case "CNA":
            case "C_N_A":
                // Same layout as its neighbours: one model, the CNA resource folder and an
                // auto-sync setting.
                currentSubExams = cnaExams;
                currentExam = resolveExam(cnaExam);
                examKey = "CNA";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CNA";
                verifyFilePath = "/Res/CNARes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CNARes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCNA.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCNA.txt");
                autoSyncEnabled = true;
                break;
            case "EMT":
            case "E_M_T":
                currentSubExams = emtExams;
                currentExam = resolveExam(emtExam);
                examKey = "EMT";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "EMT";
                verifyFilePath = "/Res/EMTRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/EMTRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionEMT.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerEMT.txt");
                autoSyncEnabled = true;
                break;
            case "ACLS":
            case "A_C_L_S":
                currentSubExams = aclsExams;
                currentExam = resolveExam(aclsExam);
                examKey = "ACLS";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "ACLS";
                verifyFilePath = "/Res/ACLSRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/ACLSRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionACLS.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerACLS.txt");
                autoSyncEnabled = true;
                break;
            // Both labels must match the examList code CompTIAAPuls and the model code
            // CompTIA_APuls exactly. The folder and file names below reuse CompTIAAPuls.
            case "CompTIAAPuls":
            case "CompTIA_APuls":
                currentSubExams = compTiaAPlusExams;
                currentExam = resolveExam(compTiaAPlusExam);
                examKey = "CompTIAAPuls";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CompTIAAPuls";
                verifyFilePath = "/Res/CompTIAAPulsRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CompTIAAPulsRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCompTIAAPuls.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCompTIAAPuls.txt");
                autoSyncEnabled = true;
                break;
            case "CDL":
            case "C_D_L":
                currentSubExams = cdlExams;
                currentExam = resolveExam(cdlExam);
                examKey = "CDL";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CDL";
                verifyFilePath = "/Res/CDLRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CDLRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCDL.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCDL.txt");
                autoSyncEnabled = true;
                break;
            case "CPAFAR":
            case "CPA_FAR":
                // The four CPA cases follow the same layout, each with its own one-element array
                // and resource folder named after the top-level code.
                currentSubExams = cpaFarExams;
                currentExam = resolveExam(cpaFarExam);
                examKey = "CPAFAR";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CPAFAR";
                verifyFilePath = "/Res/CPAFARRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CPAFARRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCPAFAR.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCPAFAR.txt");
                autoSyncEnabled = true;
                break;
            case "CPAAUD":
            case "CPA_AUD":
                currentSubExams = cpaAudExams;
                currentExam = resolveExam(cpaAudExam);
                examKey = "CPAAUD";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CPAAUD";
                verifyFilePath = "/Res/CPAAUDRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CPAAUDRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCPAAUD.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCPAAUD.txt");
                autoSyncEnabled = true;
                break;
            case "CPABEC":
            case "CPA_BEC":
                currentSubExams = cpaBecExams;
                currentExam = resolveExam(cpaBecExam);
                examKey = "CPABEC";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CPABEC";
                verifyFilePath = "/Res/CPABECRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CPABECRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCPABEC.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCPABEC.txt");
                autoSyncEnabled = true;
                break;
            case "CPAREG":
            case "CPA_REG":
                currentSubExams = cpaRegExams;
                currentExam = resolveExam(cpaRegExam);
                examKey = "CPAREG";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CPAREG";
                verifyFilePath = "/Res/CPAREGRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CPAREGRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCPAREG.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCPAREG.txt");
                autoSyncEnabled = true;
                break;
            case "CompTIASecurity":
            case "CompTIA_Security":
                // The examList code CompTIASecurity and the model code CompTIA_Security both reach
                // this case.
                currentSubExams = compTiaSecurityExams;
                currentExam = resolveExam(compTiaSecurityExam);
                examKey = "CompTIASecurity";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CompTIASecurity";
                verifyFilePath = "/Res/CompTIASecurityRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CompTIASecurityRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCompTIASecurity.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCompTIASecurity.txt");
                autoSyncEnabled = true;
                break;
            case "CompTIANetwork":
            case "CompTIA_Network":
                currentSubExams = compTiaNetworkExams;
                currentExam = resolveExam(compTiaNetworkExam);
                examKey = "CompTIANetwork";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CompTIANetwork";
                verifyFilePath = "/Res/CompTIANetworkRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CompTIANetworkRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionCompTIANetwork.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerCompTIANetwork.txt");
                autoSyncEnabled = true;
                break;
            case "PMP":
            case "P_M_P":
                currentSubExams = pmpExams;
                currentExam = resolveExam(pmpExam);
                examKey = "PMP";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "PMP";
                verifyFilePath = "/Res/PMPRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/PMPRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionPMP.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerPMP.txt");
                autoSyncEnabled = true;
                break;
            case "TEAS":
            case "T_E_A_S":
                // Same single-subject layout, with folder and file names built from TEAS.
                currentSubExams = teasExams;
                currentExam = resolveExam(teasExam);
                examKey = "TEAS";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "TEAS";
                verifyFilePath = "/Res/TEASRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/TEASRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionTEAS.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerTEAS.txt");
                autoSyncEnabled = true;
                break;
            case "HESI":
            case "H_E_S_I":
                currentSubExams = hesiExams;
                currentExam = resolveExam(hesiExam);
                examKey = "HESI";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "HESI";
                verifyFilePath = "/Res/HESIRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/HESIRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                initDataVersionFile = "InitDataVersionHESI.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerHESI.txt");
                autoSyncEnabled = true;
                break;
            case "NAVY":
            case "N_A_V_Y":
                // Last case that sets autoSyncEnabled; the top-level code is NAVY and the model
                // code is N_A_V_Y.
                currentSubExams = navyExams;
                currentExam = resolveExam(navyExam);
                examKey = "NAVY";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "NAVY";
                verifyFilePath = "/Res/NAVYRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/NAVYRes/Data/SyncData";
                syncInterval = 60;
                syncBatchSize = 25;
                syncState = 3;
                // The init file name here is written separately from the server file name on the
                // next line, so each must be edited on its own.
                initDataVersionFile = "InitDataVersionNavy.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServerNAVY.txt");
                autoSyncEnabled = true;
                break;
            case "PublicServant":
            case "CivilServant":
                // The civil service group uses key PublicServant but alias and resource folder
                // CivilServant. It uses interval 130 and does not set autoSyncEnabled.
                currentSubExams = civilServantExams;
                currentExam = resolveExam(civilServantExam);
                examKey = "PublicServant";
                examWhereClause = buildExamWhere();
                examCodeClause = buildExamCodeWhere();
                examAlias = "CivilServant";
                verifyFilePath = "/Res/CivilServantRes/ServerVerifyFile.html";
                usesSubExams = false;
                syncDataPath = "/Res/CivilServantRes/Data/SyncData";
                syncInterval = 130;
                syncBatchSize = 25;
                syncState = 3;
                // The only case whose data-version file names carry no exam suffix.
                initDataVersionFile = "InitDataVersion.txt";
                dataVersionServerPath = SqlBuilder.build(new StringBuilder(), syncDataPath, "/DataVersionServer.txt");
                break;
        }
    }
}
