package search;

import com.selsavik.usmle1.models.NSRange;
import com.selsavik.usmle1.models.SearchStrResultModel;

import java.util.ArrayList;

/**
 * Finds the picture markers `<img>path</img>` in a text.
 */
public final class ResultParser {
    public static final String FLAG_L = "<img>";
    public static final String FLAG_R = "</img>";

    /**
     * One result per complete marker, in text order: the path between the flags, and the ranges
     * of the two flags in the text.
     */
    public static ArrayList<SearchStrResultModel> parse(String text) {
        ArrayList<SearchStrResultModel> results = new ArrayList<>();
        int left = text.indexOf(FLAG_L);
        while (left >= 0) {
            int right = text.indexOf(FLAG_R, left + FLAG_L.length());
            if (right < 0) break;
            SearchStrResultModel result = new SearchStrResultModel();
            result.setResult(text.substring(left + FLAG_L.length(), right));
            result.setRangeFlagL(new NSRange(left, left + FLAG_L.length()));
            result.setRangeFlagR(new NSRange(right, right + FLAG_R.length()));
            results.add(result);
            left = text.indexOf(FLAG_L, right + FLAG_R.length());
        }
        return results;
    }
}
