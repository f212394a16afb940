/*
 * Lists saved articles from the local database in a pull-to-refresh RecyclerView. onCreateView
 * loads two parallel lists from DBHelper: articleInfos for display, and collectInfos of Note rows,
 * which the delete action indexes by the same position. A tap hands the article to the host
 * activity through ChangeLinkListener. A long press records the position and registers the item
 * view for a context menu with share and delete. Refresh waits one second, reloads from the
 * database and rebuilds the adapter.
 */
package it.neokree.materialtabtest.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.greendao.Note;
import com.yalantis.phoenix.PullToRefreshView;

import it.neokree.materialtabtest.Listener.ChangeLinkListener;
import it.neokree.materialtabtest.Listener.RecyclerItemClickListener;
import it.neokree.materialtabtest.R;
import it.neokree.materialtabtest.adapter.ArticleInfoAdapter;
import it.neokree.materialtabtest.date.ArticleInfo;
import it.neokree.materialtabtest.util.DBHelper;
import it.neokree.materialtabtest.util.ShareArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹的功能，点击右击，放入收藏到框
 * Shows saved (collected) articles read from the local database.
 */
public class CollectFragment extends Fragment{
    private PullToRefreshView mPullToRefreshView;
    private RecyclerItemClickListener mItemClickListener;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<ArticleInfo> articleInfos=new ArrayList<>();
    private int collectPosition;
    private DBHelper db;
    private  List<Note> collectInfos=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.articleinfo, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        db=new DBHelper(getActivity());
        // quertNote runs while collectInfos is still the empty list from the field initializer;
        // its returned list becomes articleInfos, which the adapter shows.
        articleInfos=db.quertNote(collectInfos,articleInfos);
        // collectInfos is replaced only after that, and deleting from the menu assumes its
        // positions line up with those in articleInfos.
        collectInfos=db.quertNoteOriginal();
        bangding();
        mPullToRefreshView =(PullToRefreshView) view.findViewById(R.id.pull_to_refresh);

        mPullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // View.postDelayed runs the reload on the UI thread about 1000 ms later, so the
                // refresh spinner shows for at least that long.
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The return value is dropped, so the shown list changes only if quertNote
                        // updates the lists passed in.
                        db.quertNote(collectInfos, articleInfos);
                        bangding();
                        mPullToRefreshView.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        return view;
    }

    /**
     * Rebuilds the layout manager and adapter from the current list; each call replaces the item
     * touch listener.
     */
    private void bangding() {
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        Log.d("articleInfos长度", ""+articleInfos.size());
        mAdapter = new ArticleInfoAdapter(articleInfos);
        // Dropping the previous touch listener first leaves one listener after each refresh, so a
        // tap fires once; on the first call the field is still null.
        mRecyclerView.removeOnItemTouchListener(mItemClickListener);
        mRecyclerView.addOnItemTouchListener(mItemClickListener = new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Stored for onContextItemSelected, which reads both lists at this index.
                collectPosition=position;
                registerForContextMenu(view);
            }

            @Override
            public void onItemClick(View view, int position) {
                ((ChangeLinkListener)getActivity()).onLinkChange(articleInfos.get(position));
            }
        }));
        mRecyclerView.setAdapter(mAdapter);
    }

    // 上下文菜单的常量
    final int MENU1 = 273;
    final int MENU2 = 274;
    /**
     * Adds share (MENU1) and delete (MENU2) as items in group 0; onContextItemSelected switches on
     * these ids.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu,
                                    View source, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, source, menuInfo);
        menu.add(0, MENU1, 0, "分享");
        menu.add(0, MENU2, 0, "删除");

    }
    @Override
    public boolean onContextItemSelected(MenuItem mi) {
        // The activity offers the selection to each fragment until one returns true, and
        // HotArticleFragment uses the same ids, so only the visible fragment acts and any other
        // returns false.
        if(this.getUserVisibleHint()){
            // 对不同的菜单项进行判断
            switch (mi.getItemId()){
                case MENU1:
                    ShareArticle.showShare(getActivity(),articleInfos.get(collectPosition).getOpenUri(), articleInfos.get(collectPosition).getArticleText());
                    break;
                case MENU2:
                    // Deletes by the database row id, shows a toast, then reloads the shown list.
                    db.deleteNote(collectInfos.get(collectPosition).getId());
                    // Reads the title before the reload, so the toast names the deleted article.
                    Toast.makeText(getActivity(), "删除" + articleInfos.get(collectPosition).articleText
                            + "成功", Toast.LENGTH_SHORT).show();
                    db.quertNote(collectInfos, articleInfos);
                    // The adapter holds the articleInfos list object, so notifying it redraws from
                    // that list's current contents.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
            return true;
        }
        return false;
    }
}
