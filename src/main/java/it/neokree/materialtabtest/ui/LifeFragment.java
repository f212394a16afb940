/*
 * Lists articles from the JSON array at UrlDate.lifeImageUrl in a RecyclerView with
 * pull-to-refresh, tap and long-press handling. onCreateView queues the Volley fetch and then
 * calls bangding, which builds an adapter over lifeInfos. When the response arrives, the callback
 * refills that same list and notifies the adapter. A tap passes the article to the activity as a
 * ChangeLinkListener. A long press stores lifePosition for the context menu, which shares the
 * article or saves it in DBHelper.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.yalantis.phoenix.PullToRefreshView;

import it.neokree.materialtabtest.Listener.ChangeLinkListener;
import it.neokree.materialtabtest.Listener.RecyclerItemClickListener;
import it.neokree.materialtabtest.R;
import it.neokree.materialtabtest.adapter.ArticleInfoAdapter;
import it.neokree.materialtabtest.date.ArticleInfo;
import it.neokree.materialtabtest.util.DBHelper;
import it.neokree.materialtabtest.util.ShareArticle;
import it.neokree.materialtabtest.util.UrlDate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LifeFragment extends Fragment{

    /**
     * Cleared and refilled by getImageInfo's callback and never replaced. Every adapter bangding
     * creates wraps this same list.
     */
    private List<ArticleInfo> lifeInfos = new ArrayList<>();    //存储文章信息

    //Recyclerview要用的变量
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    //下拉刷新
    private PullToRefreshView mPullToRefreshView;
    /**
     * Holds the listener added by the latest bangding call so that a later call can detach it
     * first.
     */
    private RecyclerItemClickListener mItemClickListener;

    //数据库操作
    private DBHelper db;

    //记录被长按的条目位置
    private int lifePosition;
    //菜单的ID
    final int MENU1 = 273;
    /**
     * Same values as in LieFragment, so a selection cannot be told apart by ID alone;
     * onContextItemSelected relies on visibility instead.
     */
    final int MENU2 = 274;

    //这个方法显示fragment中view
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.articleinfo, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);

        // The request is asynchronous, so bangding binds an empty list first. mAdapter, used by
        // the callback, is set by the next call.
        getImageInfo();  //获取文章信息

        bangding();     //recyclerview绑定

        //下拉刷新
        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pull_to_refresh);
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh rebinds after one second without requesting new data, then turns off
                // the refresh indicator.
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bangding();
                        mPullToRefreshView.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        //数据库
        db = new DBHelper(getActivity());            //初始化数据库帮助类

        return view;
    }

    /**
     * Creates a fresh layout manager, adapter and touch listener over lifeInfos; called at
     * creation and on every refresh.
     */
    private void bangding(){
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        //查看数据长度
        Log.d("articleInfos长度", "" + lifeInfos.size());

        mAdapter = new ArticleInfoAdapter(lifeInfos);

        //使recyleerview实现点击事件
        mRecyclerView.removeOnItemTouchListener(mItemClickListener);
        // Removing the old listener before adding the new one stops repeated refreshes from
        // stacking listeners that would each handle the same tap. The field is null before the
        // first call.
        mRecyclerView.addOnItemTouchListener(mItemClickListener = new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            // The saved position is read later by onContextItemSelected; registering the row view
            // lets this long press open the menu from onCreateContextMenu.
            @Override
            public void onItemLongClick(View view, int position) {
                //记录被点击哪一个
                lifePosition = position;
                //注册上下文菜单
                registerForContextMenu(view);
                //查看结果
                Log.d("life", "life recyclerview item" + lifePosition);
            }

            // Uses the adapter position as an index into lifeInfos; the activity must implement
            // ChangeLinkListener or the cast throws.
            @Override
            public void onItemClick(View view, int position) {
                ((ChangeLinkListener)getActivity()).onLinkChange(lifeInfos.get(position));
            }
        }));

        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * 为长按页面添加菜单项
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v , menuInfo);
        menu.add(0, MENU1, 0, "分享");
        menu.add(0, MENU2, 0, "收藏");
    }

    /**
     * 菜单项的监听方法
     */
    public boolean onContextItemSelected(MenuItem mi)
    {
        // A selection may be offered to more than one fragment, and both fragments share these
        // IDs. Only the fragment the user sees handles it; false passes it on.
        if (this.getUserVisibleHint()) {
            //获取用户选择的菜单项的ID
            switch (mi.getItemId())
            {
                case MENU1:
                    ShareArticle.showShare(getActivity(), lifeInfos.get(lifePosition).getOpenUri(), lifeInfos.get(lifePosition).getArticleText());
                    break;
                // Stores the long-pressed article's id, text, picture URL and link, then shows a
                // toast with its text.
                case MENU2:
                    Log.d("life", "life recyclerview menu" + lifePosition);
                    db.addNote(lifeInfos.get(lifePosition).getId(), lifeInfos.get(lifePosition).getArticleText(), lifeInfos.get(lifePosition).getPicUrl(), lifeInfos.get(lifePosition).getOpenUri());
                    Toast.makeText(getActivity(), "收藏" + lifeInfos.get(lifePosition).articleText + "成功", Toast.LENGTH_SHORT).show();
                    break;

            }
            //返回true
            return true;
        } else {
            return false;
        }
    }

    //利用volley获取网络图片及文章内容
    private void getImageInfo(){
        JsonArrayRequest jsonArrayRequest;
        //创建一个RequestQueue对象。
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        //清除缓存
        requestQueue.getCache().clear();

        // Each call makes its own queue with a cleared cache so the response comes from the
        // network. Both callbacks stop that queue once its one request finishes.
        jsonArrayRequest = new JsonArrayRequest(UrlDate.lifeImageUrl, new Response.Listener<JSONArray>() {
            public void onResponse(JSONArray jsonArray) {
                requestQueue.stop();
                lifeInfos.clear();
                // Reverses the JSON order: entries a, b, c are stored as c, b, a. An object
                // lacking any of the four keys is skipped through the catch while the others are
                // still added.
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        lifeInfos.add(new ArticleInfo(jsonObject.getString("id"), jsonObject.getString("articleText"), jsonObject.getString("picUrl"), jsonObject.getString("openUrl")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                //更新adapter
                mAdapter.notifyDataSetChanged();

                //查看结果
                Log.d("articleInfos长度", "" + lifeInfos.size());
                // Avoids get(0) throwing when the array was empty.
                if (!lifeInfos.isEmpty()) {
                    Log.d("articleInfos数据", lifeInfos.get(0).getPicUrl());
                }

            }
        }, new Response.ErrorListener() {
            // A failed request leaves lifeInfos as it was; only the error message is logged.
            public void onErrorResponse(VolleyError volleyError) {
                requestQueue.stop();
                Log.e("VolleyTest2", "" + volleyError.getMessage());
            }
        });
        //将创建的JsonArrayRequest对象添加到RequestQueue里
        requestQueue.add(jsonArrayRequest);

    }
}
