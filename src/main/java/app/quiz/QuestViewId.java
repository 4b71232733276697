/*
 * Enum that maps each question-screen view id to a constant. Each constant registers itself in
 * ViewRegistry.views while the enum class initializes, so the map is filled only after QuestViewId
 * is first loaded.
 */
package app.quiz;

import com.selsavik.usmle1.R;

public enum QuestViewId {
   /**
    * Registered under key -1.
    */
   NONE(-1),
   R_LAYOUT_FULL_QUEST(R.id.r_layout_full_quest),
   TEXT_V_QUESTION(R.id.text_v_question),
   R_LAYOUT_OPTION_A(R.id.r_layout_option_a),
   TEXT_V_OPTION_A_DESC(R.id.text_v_option_a_desc),
   R_LAYOUT_OPTION_B(R.id.r_layout_option_b),
   TEXT_V_OPTION_B_DESC(R.id.text_v_option_b_desc),
   R_LAYOUT_OPTION_C(R.id.r_layout_option_c),
   TEXT_V_OPTION_C_DESC(R.id.text_v_option_c_desc),
   R_LAYOUT_OPTION_D(R.id.r_layout_option_d),
   TEXT_V_OPTION_D_DESC(R.id.text_v_option_d_desc),
   R_LAYOUT_OPTION_E(R.id.r_layout_option_e),
   TEXT_V_OPTION_E_DESC(R.id.text_v_option_e_desc),
   R_LAYOUT_OPTION_X(R.id.r_layout_option_x),
   BTN_ANSWER(R.id.btn_answer),
   BTN_REPLY(R.id.btn_reply),
   TEXT_V_WRITE_NOTE(R.id.text_v_write_note);

   /**
    * The map belongs to another class, so it is already initialized when this constructor runs. A
    * later constant with the same id would replace the earlier entry.
    */
   private QuestViewId(int id) {
      // Registers each constant under its view id
      ViewRegistry.views.put(id, this);
   }
}
