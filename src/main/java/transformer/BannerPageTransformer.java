package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner page turn: the page leaving shrinks a little and fades while the next one slides in.
 * Built by reflection, so it keeps the public no-argument constructor.
 */
public class BannerPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(0.5f + 0.5f * (1 - Math.abs(position)));
    }
}
