/*
 * Feeds a list of ArticleInfo into a RecyclerView, one articleinfo_adapter card per item, showing
 * a picture loaded by Picasso and the article text. The list is kept by reference, so callers that
 * change it in place and then call notifyDataSetChanged see the new items.
 */
package it.neokree.materialtabtest.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.neokree.materialtabtest.R;
import it.neokree.materialtabtest.date.ArticleInfo;

import java.util.List;

public class ArticleInfoAdapter extends RecyclerView.Adapter<ArticleInfoAdapter.ViewHolder> {
    private List<ArticleInfo> articleInfos;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        ImageView articlePic;
        TextView articleText;

        //确立全局变量
        public ViewHolder(View v) {
            super(v);
            // Looks up the card, image and text views once per holder, so binding does not search
            // the view tree again.
            cv = (CardView) itemView.findViewById(R.id.cv);
            articlePic = (ImageView) itemView.findViewById(R.id.dayImage);
            articleText = (TextView) itemView.findViewById(R.id.articleText);

        }
    }

    public ArticleInfoAdapter(List<ArticleInfo> articleInfos) {
        this.articleInfos = articleInfos;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.articleinfo_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each bind starts a Picasso load of this position's picUrl into the recycled ImageView.
        Picasso.with(holder.articlePic.getContext()).load(articleInfos.get(position).getPicUrl()).into(holder.articlePic);
        holder.articleText.setText(articleInfos.get(position).getArticleText());

    }

    @Override
    public int getItemCount() {
        return articleInfos.size();
    }
}
