/*
 * Drives TabActivity under Robolectric against the article server that TestApp starts. It checks
 * the feed tabs' contents and order, an empty list after a failed fetch, taps and long presses on
 * rows, pull to refresh, collecting and deleting saved articles, and the picture page. The helpers
 * post MotionEvents to the real views and then run the main looper, so gestures pass through the
 * list's touch handling and its context menu. Robolectric shows each context menu as an
 * AlertDialog, which the tests read and click.
 */
package it.neokree.materialtabtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;

import com.example.greendao.Note;
import com.yalantis.phoenix.PullToRefreshView;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import it.neokree.materialtabtest.ui.TabActivity;
import it.neokree.materialtabtest.util.DBHelper;
import it.neokree.materialtabtest.util.UrlDate;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    private String base;
    private TabActivity activity;

    @Before
    public void serve() throws Exception {
        // Each test starts the server and keeps its base address, from which the expected article
        // links are built.
        base = TestApp.serveFeeds();
    }

    private RecyclerView start(int tab, int rows) throws Exception {
        // setup takes the activity through create, start, resume and visible before the page is
        // chosen.
        activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab);
        final RecyclerView list = TestApp.list(activity, tab);
        // Waits for exactly rows children; idleUntil reports whether that happened, so a wrong
        // count fails here.
        assertTrue(TestApp.idleUntil(() -> list.getChildCount() == rows));
        return list;
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Every event of one gesture shares the same down time, which is how GestureDetector ties
        // the up or move events to their down.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        long down = SystemClock.uptimeMillis();
        // The touch lands 10 px inside the row's top-left corner, so findChildViewUnder hits that
        // row.
        touch(list, down, MotionEvent.ACTION_DOWN, child.getLeft() + 10, child.getTop() + 10);
        touch(list, down, MotionEvent.ACTION_UP, child.getLeft() + 10, child.getTop() + 10);
        // Runs what the tap posted, such as the activity start that the test then reads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A long press on the row and the one context menu that it opens. */
    private static AlertDialog longPress(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // The dialog count before the press, used below to check that exactly one menu opens.
        int shown = ShadowDialog.getShownDialogs().size();
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, child.getLeft() + 10, child.getTop() + 10);
        // Advancing the clock one second with the finger still down passes the long-press timeout,
        // so onLongPress fires before the up arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(list, down, MotionEvent.ACTION_UP, child.getLeft() + 10, child.getTop() + 10);
        // One new dialog, not two, shows that one press opened the menu once.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void choose(AlertDialog menu, String... offered) {
        // Reads the offered titles in order and requires them to match offered exactly. The last
        // title is then clicked, so callers list the chosen action last.
        Adapter items = menu.getListView().getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            titles.add(items.getItem(i).toString());
        }
        assertEquals(Arrays.asList(offered), titles);
        shadowOf(menu).clickOnItem(offered.length - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls the list down. Robolectric draws no frames, so the spinner's animation, at whose end the
     * layout calls its listener, does not run: the test calls the listener as the layout would.
     */
    private static void pull(PullToRefreshView pullToRefresh) throws Exception {
        long down = SystemClock.uptimeMillis();
        touch(pullToRefresh, down, MotionEvent.ACTION_DOWN, 100, 10);
        // Moves in 50 px steps from y = 60 to y = 360, since the next step, 410, is past 400.
        // Lifting at 400 then drags the list far enough to start refreshing.
        for (int y = 60; y <= 400; y += 50) {
            touch(pullToRefresh, down, MotionEvent.ACTION_MOVE, 100, y);
        }
        touch(pullToRefresh, down, MotionEvent.ACTION_UP, 100, 400);
        assertTrue(pullToRefresh.isRefreshing());
        // mListener is private in SwipeRefreshLayout, so this reflective read works only because
        // PullToRefreshView extends it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pullToRefresh)).onRefresh();
    }

    @Test
    public void feedTabsShowTheirFeedsLastFirstWithoutIncompleteArticles() throws Exception {
        // Three hot rows, newest first, so the expected texts run from three down to one.
        RecyclerView hot = start(0, 3);
        assertEquals(Arrays.asList("热点", "理财", "生活", "收藏", "图片"), TestApp.titles(activity));
        assertEquals(Arrays.asList("热点三：图书馆延长开放时间", "热点二：秋季流感预防提示", "热点一：城市地铁新线开通"), TestApp.texts(hot));
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Tab 1 sits beside the shown tab 2 and stays built, so both lists can be read.
        RecyclerView lie = TestApp.list(activity, 1);
        RecyclerView life = TestApp.list(activity, 2);
        assertTrue(TestApp.idleUntil(() -> life.getChildCount() == 2));
        assertEquals(Arrays.asList("理财二：存款利率怎么看", "理财一：如何记好家庭账本"), TestApp.texts(lie));
        assertEquals(Arrays.asList("生活二：厨房收纳小窍门", "生活一：冬季养护绿植"), TestApp.texts(life));
        // Pictures arrive asynchronously, so the test waits for a drawable on the first row.
        assertTrue(TestApp.idleUntil(() -> ((ImageView) life.getChildAt(0).findViewById(R.id.dayImage)).getDrawable() != null));

        // The hot feed's address now points at the finance feed. Returning to tab 0 rebuilds its
        // list from the current address, so it must end up with the finance texts.
        UrlDate.hotImageUrl = UrlDate.lieImageUrl;
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0);
        RecyclerView again = TestApp.list(activity, 0);
        assertTrue(TestApp.idleUntil(() -> TestApp.texts(again).equals(TestApp.texts(lie))));
    }

    @Test
    public void failedFetchLeavesTheListEmpty() throws Exception {
        // A missing page makes the hot fetch fail, and starting on tab 1 still builds tab 0 as its
        // neighbour.
        UrlDate.hotImageUrl = base + "/pages/missing.html";
        start(1, 2);
        // The failure shows only as a log entry under this tag, so the test waits for that entry
        // before checking the list.
        assertTrue(TestApp.idleUntil(() -> !ShadowLog.getLogsForTag("VolleyTest2").isEmpty()));
        assertEquals(0, TestApp.list(activity, 0).getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tapOpensTheArticleOnceAlsoAfterPullToRefresh() throws Exception {
        RecyclerView list = start(0, 3);
        tap(list, 0);
        // Row 0 is the newest article, h4.
        assertEquals(base + "/articles/h4.html", shadowOf(activity).getNextStartedActivity().getDataString());
        // Finding no second started activity shows the tap was handled once.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The refresh rebinds after one second of looper time, hence the idle before the next tap.
        pull((PullToRefreshView) list.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Row 2 is the oldest article, h1, because rows run newest first.
        tap(list, 2);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(base + "/articles/h1.html", opened.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pullToRefreshRebindsAfterASecondAndStopsTheSpinner() throws Exception {
        RecyclerView list = start(0, 3);
        RecyclerView.Adapter before = list.getAdapter();
        PullToRefreshView pullToRefresh = (PullToRefreshView) list.getParent();
        pull(pullToRefresh);
        // One millisecond short of the delay, the spinner still runs and the old adapter stays.
        // The next millisecond binds a new adapter with the same three rows and stops the spinner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(pullToRefresh.isRefreshing());
        assertSame(before, list.getAdapter());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(pullToRefresh.isRefreshing());
        assertTrue(before != list.getAdapter());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void longPressCollectsTheArticleAndTheCollectTabListsIt() throws Exception {
        RecyclerView list = start(0, 3);
        // Collecting is checked on the list that the refresh rebound.
        pull((PullToRefreshView) list.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The long press on row 1 offers share, then collect; choose clicks collect.
        choose(longPress(list, 1), "分享", "收藏");
        // The toast wraps the article's text, and the database then holds that one article with
        // its h2 link.
        assertEquals("收藏热点二：秋季流感预防提示成功", ShadowToast.getTextOfLatestToast());
        List<Note> notes = new DBHelper(activity).quertNoteOriginal();
        assertEquals(1, notes.size());
        assertEquals(base + "/articles/h2.html", notes.get(0).getOpenUri());

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        // The collect tab builds its list from the database, so the saved row shows there.
        RecyclerView collect = TestApp.list(activity, 3);
        assertTrue(TestApp.idleUntil(() -> collect.getChildCount() == 1));
        assertEquals(Arrays.asList("热点二：秋季流感预防提示"), TestApp.texts(collect));
    }

    @Test
    public void shareHandsTheArticleToTheShareChooser() throws Exception {
        RecyclerView list = start(0, 3);
        // Item 0 is share, which starts a chooser wrapping an ACTION_SEND intent whose text is the
        // article's text, a newline and its link.
        AlertDialog menu = longPress(list, 0);
        shadowOf(menu).clickOnItem(0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("热点三：图书馆延长开放时间\n" + base + "/articles/h4.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void collectTabDeletesTheLongPressedRowOnlyInTheShownTabAndPullRereadsTheDatabase() throws Exception {
        // Rows saved through a DBHelper on the application context go into the same database the
        // collect tab reads.
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.addNote("h1", "热点一", "p1", "o1");
        db.addNote("h2", "热点二", "p2", "o2");
        RecyclerView collect = start(3, 2);
        // Tab 2, beside the collect tab, is also built, so the long press below must act only on
        // the collect tab's row.
        assertTrue(TestApp.idleUntil(() -> TestApp.list(activity, 2).getChildCount() == 2));
        // Row 1 is the second saved row, since the collect list keeps database order rather than
        // newest first.
        choose(longPress(collect, 1), "分享", "删除");
        assertEquals("删除热点二成功", ShadowToast.getTextOfLatestToast());
        List<Note> notes = db.quertNoteOriginal();
        assertEquals(1, notes.size());
        assertEquals("热点一", notes.get(0).getArticleText());
        // The shown list drops the deleted row without a pull.
        assertTrue(TestApp.idleUntil(() -> TestApp.texts(collect).equals(Arrays.asList("热点一"))));

        // A row added outside the tab appears only after a pull, which rereads the database and
        // keeps insertion order.
        db.addNote("h3", "热点三", "p3", "o3");
        pull((PullToRefreshView) collect.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(TestApp.idleUntil(() -> TestApp.texts(collect).equals(Arrays.asList("热点一", "热点三"))));
    }

    @Test
    public void imagePageShowsTheCheeseInEachView() throws Exception {
        activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(4);
        // Idling lets the pager build page 4 before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View page = TestApp.page(activity, 4).getView();
        ImageView img1 = (ImageView) page.findViewById(R.id.img1);
        // getCreatedFromResId shows that each view was given the cheese drawable resource.
        assertEquals(R.drawable.ilovecheese_cheese, shadowOf(img1.getDrawable()).getCreatedFromResId());
        assertEquals(ImageView.ScaleType.MATRIX, img1.getScaleType());
        ImageView drive = (ImageView) page.findViewById(R.id.driveImageView);
        assertEquals(R.drawable.ilovecheese_cheese, shadowOf(drive.getDrawable()).getCreatedFromResId());
        SquareProgressBar square = (SquareProgressBar) page.findViewById(R.id.sprogressbar);
        assertEquals(R.drawable.ilovecheese_cheese, shadowOf(square.getDrawable()).getCreatedFromResId());
        // Progress is compared as a float with delta 0, so it must be exactly 100.
        assertEquals(100, square.getProgress(), 0);
    }
}
