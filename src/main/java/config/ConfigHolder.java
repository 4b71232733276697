package config;

import exam.state.ExamSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the bundled data files under assets: UTF-8 text, one row a line, fields separated by TAB,
 * the header row first.
 */
public final class ConfigHolder {

    /**
     * Bundled "key=value" settings; this build bundles none.
     */
    public String config = "";

    /**
     * The rows of an asset file, header first; a missing file gives no rows.
     */
    public ArrayList readRows(String path) {
        ArrayList<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ExamSession.appContext.getAssets().open(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    rows.add(line.split("\t", -1));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rows;
    }
}
