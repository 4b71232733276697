package navigation;

import com.selsavik.usmle1.R;

/**
 * The bottom tabs of MainActivity. NONE comes first, so the five tabs take ordinals 1 to 5 in the
 * order MainActivity.updateTabSelection switches on.
 */
public enum Tab {
   /**
    * NONE registers under -1, a key generated resource ids never take.
    */
   NONE(-1),
   HOME(R.id.tv_home),
   AI(R.id.tv_ai),
   INFO(R.id.tv_info),
   IAP(R.id.tv_iap),
   MINE(R.id.tv_mine);

   /**
    * Registers each constant under its view id in TabIds, as the enum loads.
    */
   private Tab(int id) {
      TabIds.byViewId.put(id, this);
   }
}
