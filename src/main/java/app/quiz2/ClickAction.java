package app.quiz2;

import com.selsavik.usmle1.R;

/**
 * 题目操作
 * */
public enum ClickAction {
    NONE(-1),

    TEXT_V_LEFT_ARROW(R.id.text_v_left_arrow),
    TEXT_V_ANSWER(R.id.text_v_answer),  // 查看答案
    TEXT_V_COLLECT(R.id.text_v_collect),  // 收藏
    TEXT_V_RIGHT_ARROW(R.id.text_v_right_arrow),

    TEXT_V_SUBMIT_PAPER(R.id.text_v_submit_paper), // 提交试卷
    TV_NAVI_TITLE(R.id.tv_navi_title); // the title opens the answer sheet

    /**
     * Each constant registers itself under its id, and NONE under -1. A duplicate id would
     * overwrite the earlier constant.
     */
    ClickAction(int id) {
        ClickActionRegistry.actionsById.put(id, this);
    }
}
