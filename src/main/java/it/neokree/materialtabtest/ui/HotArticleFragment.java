/*
 * Shows articles fetched as a JSON array from UrlDate.hotImageUrl in a pull-to-refresh
 * RecyclerView. onCreateView starts the Volley request, binds the still-empty hotArticleInfos
 * list, then sets up refresh and the DBHelper. The response later refills that same list in place
 * and notifies the adapter. A tap passes the article to the host activity through
 * ChangeLinkListener. A long press records the position for a context menu that shares the article
 * or saves it to the database.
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

public class HotArticleFragment extends Fragment {
    /**
     * One list object shared with every adapter that bangding creates; it is cleared and refilled
     * but never reassigned, so the adapter sees new data.
     */
    private List<ArticleInfo> hotArticleInfos =new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private PullToRefreshView mPullToRefreshView;
    private RecyclerItemClickListener mItemClickListener;
    /**
     * Index of the last long-pressed item, read by onContextItemSelected.
     */
    private int hotArtclePosition;
    private DBHelper db;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.articleinfo, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        // Safe to call before bangding: Volley delivers the response on the main thread, which
        // cannot happen until this method returns, so mAdapter exists by then.
        getImageInfo();
        bangding();
        mPullToRefreshView =(PullToRefreshView) view.findViewById(R.id.pull_to_refresh);
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh only rebuilds the adapter over the current list and sends no new
                        // request.
                        bangding();
                        mPullToRefreshView.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        // Created last, since only the collect menu action uses it.
        db=new DBHelper(getActivity());
        return view;
    }


    private void bangding() {
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        Log.d("articleInfos长度", ""+hotArticleInfos.size());
        mAdapter = new ArticleInfoAdapter(hotArticleInfos);
        // Removes the previous touch listener so that repeated rebinds leave one listener; the
        // field is null on the first call.
        mRecyclerView.removeOnItemTouchListener(mItemClickListener);
        mRecyclerView.addOnItemTouchListener(mItemClickListener = new RecyclerItemClickListener(getActivity(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                hotArtclePosition=position;
                registerForContextMenu(view);
                Log.d("hot", "hot recyclerview item" + hotArtclePosition);
            }

            @Override
            public void onItemClick(View view, int position) {
                ((ChangeLinkListener)getActivity()).onLinkChange(hotArticleInfos.get(position));
            }
        }));
        mRecyclerView.setAdapter(mAdapter);
    }





    // 上下文菜单的常量
    final int MENU1 = 273;
    final int MENU2 = 274;
    @Override
    public void onCreateContextMenu(ContextMenu menu,
                                    View source, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, source, menuInfo);
        menu.add(0, MENU1, 0, "分享");
        menu.add(0, MENU2, 0, "收藏");

    }
    @Override
    public boolean onContextItemSelected(MenuItem mi) {
        // The activity offers the selection to each fragment until one returns true, and
        // CollectFragment uses the same ids, so only the visible fragment acts.
        if(this.getUserVisibleHint()){
            // 对不同的菜单项进行判断
            switch (mi.getItemId()){
                case MENU1:
                  ShareArticle.showShare(getActivity(),hotArticleInfos.get(hotArtclePosition).getOpenUri(), hotArticleInfos.get(hotArtclePosition).getArticleText());

                    break;
                case MENU2:
                    Log.d("hot", "hot recyclerview menu" + hotArtclePosition);
                    // Copies all four fields of the long-pressed article into a database note.
                    db.addNote(hotArticleInfos.get(hotArtclePosition).getId(),hotArticleInfos.get(hotArtclePosition).getArticleText(),hotArticleInfos.get(hotArtclePosition).getPicUrl(),hotArticleInfos.get(hotArtclePosition).getOpenUri());
                    Toast.makeText(getActivity(), "收藏" + hotArticleInfos.get(hotArtclePosition).articleText
                            + "成功", Toast.LENGTH_SHORT).show();
                    break;
            }
            return true;
        }
        return false;
    }

    //无参获取的方法
    private void getImageInfo() {
        // Each call builds and starts a new queue, which the response and error paths stop once
        // the single request finishes.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.getCache().clear();
        JsonArrayRequest request = new JsonArrayRequest(UrlDate.hotImageUrl,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        queue.stop();
                        hotArticleInfos.clear();
                        // Walks the array from the last index to the first, so the list comes out
                        // reversed: a response [a, b, c] gives [c, b, a].
                        for (int i = response.length() - 1; i >= 0; i--) {
                            // An object missing any of the four keys throws JSONException and is
                            // skipped, while the other objects are still added.
                            try {
                                JSONObject jObject = response.getJSONObject(i);
                                // The JSON key openUrl fills the openUri field.
                                hotArticleInfos.add(new ArticleInfo(jObject.getString("id"),
                                        jObject.getString("articleText"),
                                        jObject.getString("picUrl"), jObject.getString("openUrl")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Tells the adapter the shared list changed; needed because the first bind
                        // saw an empty list.
                        mAdapter.notifyDataSetChanged();
                        Log.d("articleInfos长度", ""+hotArticleInfos.size());
                        // Guards get(0), which would throw on an empty response.
                        if (!hotArticleInfos.isEmpty()) {
                            Log.d("articleInfos数据", hotArticleInfos.get(0).getPicUrl());
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the queue is stopped and the list keeps whatever it held, which is
                // empty on the first load.
                queue.stop();
                Log.e("VolleyTest2", "" + error.getMessage());
            }
        });
        queue.add(request);
    }

}
