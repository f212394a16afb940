package it.neokree.materialtabtest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import articleserver.ArticleServer;
import it.neokree.materialtabtest.ui.TabActivity;
import it.neokree.materialtabtest.util.UrlDate;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the launcher share: the stand-in article server with UrlDate pointed at it,
 * a bounded wait on the main looper, and the pages of TabActivity.
 */
public final class TestApp {
    /**
     * Created on the first call and kept for the rest of the JVM, so every later call gives the
     * same base URL and port.
     */
    private static ArticleServer server;

    public static String serveFeeds() throws IOException {
        if (server == null) {
            server = new ArticleServer(Paths.get("stubs/content"));
        }
        String base = server.baseUrl();
        // These fields are reassigned on every call, so only code that reads them after this call
        // sees the local server.
        UrlDate.hotImageUrl = base + "/pages/hot.html";
        UrlDate.lieImageUrl = base + "/pages/financial.html";
        UrlDate.lifeImageUrl = base + "/pages/download.html";
        return base;
    }

    /**
     * Runs the main looper, its clock going on with real time, until done holds, for ten seconds at
     * the most. Picasso's dispatcher thread waits on that clock.
     */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each pass moves the looper clock on 20 ms and also sleeps 20 ms of real time, keeping
        // the two close. done is checked only after an idle step. After ten seconds this gives
        // false and does not throw.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    public static List<String> titles(TabActivity activity) {
        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            // A page with a null title throws NullPointerException here.
            titles.add(pages.getPageTitle(i).toString());
        }
        return titles;
    }

    /** The texts of the rows that the list shows, top first. */
    public static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Only rows laid out as children are listed, so rows scrolled out of view are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.articleText)).getText().toString());
        }
        return texts;
    }

    public static Fragment page(TabActivity activity, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". This
        // gives null for a page the adapter has not created yet.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    public static RecyclerView list(TabActivity activity, int position) {
        // Throws NullPointerException if the page is not created yet or has no view.
        return (RecyclerView) page(activity, position).getView().findViewById(R.id.my_recycler_view);
    }
}
