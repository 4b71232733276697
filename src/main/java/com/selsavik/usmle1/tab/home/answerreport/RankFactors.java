package com.selsavik.usmle1.tab.home.answerreport;

/**
 * Fixed factor tables from which AnswerReportAct makes its "test takers" figure: by month (12,
 * index month - 1), by day of month (31, index day - 1) and by hour of day (24). Their product
 * runs from about 1 at night to about 75 in the evening, so the figure (hour times that product)
 * stays within a few thousand.
 */
public final class RankFactors {
    public final double[] monthFactors = {1.2, 1.1, 1.3, 1.4, 1.5, 1.3, 1.0, 0.9, 1.2, 1.4, 1.5, 1.6};
    public final double[] dayFactors = {1.0, 0.9, 1.1, 1.0, 0.8, 1.2, 1.1, 0.9, 1.0, 1.1, 0.9, 1.2, 1.0, 0.8, 1.1,
            1.0, 0.9, 1.2, 1.1, 1.0, 0.8, 0.9, 1.1, 1.2, 1.0, 0.9, 1.1, 1.0, 0.8, 1.2, 1.0};
    public final int[] hourFactors = {4, 2, 1, 1, 1, 2, 5, 10, 18, 25, 30, 32, 28, 26, 30, 33, 35, 32, 31, 36, 40, 38, 26, 12};
}
