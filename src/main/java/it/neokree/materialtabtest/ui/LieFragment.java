/*
 * Shows articles fetched as a JSON array from UrlDate.lieImageUrl in a RecyclerView, with
 * pull-to-refresh, tap and long-press handling. onCreateView starts the asynchronous fetch, binds
 * the list with bangding and wires the refresh gesture. The Volley callback later refills
 * lieInfos, the list the adapter wraps, and notifies the adapter. A tap hands the article to the
 * hosting activity, which must implement ChangeLinkListener. A long press records liePosition and
 * opens a context menu whose items share the article or save it through DBHelper.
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

public class LieFragment extends Fragment{

    /**
     * Refilled by the network callback in getImageInfo on each fetch. bangding hands this same list
     * to each new adapter, so it is never replaced, only cleared and appended to.
     */
    private List<ArticleInfo> lieInfos = new ArrayList<>();       //存储文章信息

    //Recyclerview要用的变量
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    //下拉刷新
    private PullToRefreshView mPullToRefreshView;
    /**
     * Keeps the listener that bangding added last, so the next bangding call can remove it before
     * adding a new one.
     */
    private RecyclerItemClickListener mItemClickListener;

    //数据库操作
    private DBHelper db;

    //记录被长按的条目位置
    private int liePosition;
    //菜单的ID
    final int MENU1 = 273;
    /**
     * LifeFragment uses the same IDs 273 and 274, which is why onContextItemSelected checks
     * visibility before acting.
     */
    final int MENU2 = 274;

    //这个方法显示fragment中view
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.articleinfo, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);

        // Only queues the request, so lieInfos is still empty when bangding runs and the adapter
        // starts with zero rows. The response callback calls mAdapter, which bangding assigns on
        // the next line.
        getImageInfo();  //获取文章信息

        bangding();     //recyclerview绑定

        //下拉刷新
        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pull_to_refresh);
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh does not fetch again: after a one-second delay it only rebuilds the
                // layout manager, adapter and listener over the current lieInfos, then hides the
                // spinner.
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
        db = new DBHelper(getActivity());  //初始化数据库帮助类

        return view;
    }

    /**
     * Rebuilds the layout manager, adapter and item touch listener over lieInfos; runs once on
     * creation and again on each refresh.
     */
    private void bangding(){
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        Log.d("articleInfos长度", "" + lieInfos.size());       //查看数据长度

        mAdapter = new ArticleInfoAdapter(lieInfos);

        //使recyleerview实现点击事件
        mRecyclerView.removeOnItemTouchListener(mItemClickListener);
        // Every call adds a new listener, so removing the previous one first keeps one tap from
        // firing onItemClick once per earlier call. On the first call the field is still null.
        mRecyclerView.addOnItemTouchListener(mItemClickListener = new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            // Stores the row for onContextItemSelected; registering the row view makes this long
            // press open the menu built in onCreateContextMenu.
            @Override
            public void onItemLongClick(View view, int position) {
                //初始化
                liePosition = position;
                //注册上下文菜单
                registerForContextMenu(view);
            }

            // The position indexes lieInfos directly, in the same order the adapter shows. The
            // cast fails with ClassCastException if the activity lacks ChangeLinkListener.
            @Override
            public void onItemClick(View view, int position) {
                ((ChangeLinkListener)getActivity()).onLinkChange(lieInfos.get(position));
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
        // The activity can offer one selection to several fragments. Because both fragments share
        // these IDs, only the one visible to the user acts, and returning false lets the selection
        // pass on.
        if (this.getUserVisibleHint()) {
            //获取用户选择的菜单项的ID
            switch (mi.getItemId())
            {
                case MENU1:
                    ShareArticle.showShare(getActivity(), lieInfos.get(liePosition).getOpenUri(), lieInfos.get(liePosition).getArticleText());                   break;
                // Saves id, text, picture URL and link of the long-pressed article, then confirms
                // with a toast naming it.
                case MENU2:
                    db.addNote(lieInfos.get(liePosition).getId(), lieInfos.get(liePosition).getArticleText(), lieInfos.get(liePosition).getPicUrl(), lieInfos.get(liePosition).getOpenUri());
                    Toast.makeText(getActivity(), "收藏" + lieInfos.get(liePosition).articleText + "成功", Toast.LENGTH_SHORT).show();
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

        // A new queue is made per call and its cache is cleared, so a stored response is not
        // delivered. Each callback stops the queue after its single request.
        jsonArrayRequest = new JsonArrayRequest(UrlDate.lieImageUrl, new Response.Listener<JSONArray>() {
            public void onResponse(JSONArray jsonArray) {
                requestQueue.stop();
                lieInfos.clear();
                // Walks backwards, so the list holds the reverse of the JSON order: ids [1,2,3]
                // become [3,2,1]. An entry missing one of the four keys throws in getString and is
                // skipped; the rest are kept.
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        lieInfos.add(new ArticleInfo(jsonObject.getString("id"), jsonObject.getString("articleText"), jsonObject.getString("picUrl"), jsonObject.getString("openUrl")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                //更新adapter
                mAdapter.notifyDataSetChanged();
                //查看结果
                Log.d("articleInfos长度", "" + lieInfos.size());
                // Guards get(0) against an empty response.
                if (!lieInfos.isEmpty()) {
                    Log.d("articleInfos数据", lieInfos.get(0).getPicUrl());
                }
            }
        }, new Response.ErrorListener() {
            // On failure lieInfos keeps its earlier contents and only the message is logged.
            public void onErrorResponse(VolleyError volleyError) {
                requestQueue.stop();

                Log.e("VolleyTest2", "" + volleyError.getMessage());
            }
        });
        //将创建的JsonArrayRequest对象添加到RequestQueue里
        requestQueue.add(jsonArrayRequest);

    }
}
