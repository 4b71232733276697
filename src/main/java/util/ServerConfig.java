package util;

import android.content.Context;

import com.selsavik.usmle1.R;

/**
 * The data server's address, from the setting data_server_host (res/values/config.xml).
 */
public final class ServerConfig {

    public static String read(Context context) {
        return context.getString(R.string.data_server_host);
    }
}
