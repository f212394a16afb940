package it.neokree.materialtabtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import it.neokree.materialtabtest.ui.TabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    private TabActivity activity;

    @Before
    public void start() throws Exception {
        TestApp.serveFeeds();
        activity = Robolectric.buildActivity(TabActivity.class).setup().get();
    }

    @Test
    public void startsWithFiveTabsAndTheHotFeedLastFirst() throws Exception {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        String titles = "";
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles += pager.getAdapter().getPageTitle(i) + " ";
        }
        assertEquals("热点 理财 生活 收藏 图片 ", titles);

        final RecyclerView list = TestApp.list(activity, 0);
        assertTrue(TestApp.idleUntil(() -> list.getChildCount() == 3));
        assertEquals("热点三：图书馆延长开放时间", ((TextView) list.getChildAt(0).findViewById(R.id.articleText)).getText().toString());
        assertEquals("热点一：城市地铁新线开通", ((TextView) list.getChildAt(2).findViewById(R.id.articleText)).getText().toString());
    }
}
