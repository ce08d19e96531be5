/*
 * Shows a recommendation section: a title plus a flow layout of keyword tags. When a tag is
 * tapped, its text is handed to the KeywordClickListener given at construction. Each bind writes
 * the title into tv_content, builds a new anonymous TagAdapter over the bean's keyword list, and
 * installs it and a click handler on the flow layout. The titleView, tagLayout and tagAdapter
 * fields are overwritten on every bind, so they refer to the most recently bound row.
 */
package com.valberex.tomato.ui.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valberex.tomato.R;
import com.valberex.tomato.bean.search.SearchResponse;
import com.valberex.tomato.view.flow.FlowTagView;
import com.valberex.tomato.view.flow.TagAdapter;
import com.valberex.tomato.view.flow.TagFlowLayout;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class SearchKeyWordsItem extends MultiItemView<SearchResponse.RecommendBean> {

    private Context context;

    private TextView titleView;
    private TagFlowLayout tagLayout;
    private TagAdapter tagAdapter;
    private KeywordClickListener listener;

    public interface KeywordClickListener{
        void onKeywordClick(String keyword);
    }
    public SearchKeyWordsItem(Context context,KeywordClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

        // The row is stretched across all columns only when the host uses a
        // StaggeredGridLayoutManager.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);

        }
    }

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.search_key_words;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder helper, @NonNull SearchResponse.RecommendBean itemBean, int pos) {

        titleView = helper.getView(R.id.tv_content);
        helper.setText(R.id.tv_content,itemBean.getTitle());
        tagLayout = helper.getView(R.id.fl);
        tagAdapter = new TagAdapter(itemBean.getKeywords()) {
            @Override
            public View getView(FlowTagView parent, int position, Object o) {
                // Only the first and last tags get item_keywords_sel. With five keywords,
                // positions 0 and 4 use it and positions 1 to 3 use item_keywords_norml. A single
                // keyword is both first and last, so it gets item_keywords_sel.
                int itemResId = R.layout.item_keywords_norml;
                if(position == 0 || position == itemBean.getKeywords().size() -1){
                    itemResId = R.layout.item_keywords_sel;
                }
                // With a null parent, the layout root's layout_ attributes are not applied at
                // inflation.
                View layout = LayoutInflater.from(context).inflate(itemResId, null, false);
                TextView textView = layout.findViewById(R.id.tv_content);
                textView.setText(itemBean.getKeywords().get(position));
                return layout;
            }
        };
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setOnTagClickListener((view, position, parent) -> onKeywordTagClick(itemBean,view, position, parent));
    }

    private boolean onKeywordTagClick(SearchResponse.RecommendBean itemBean, View view, int position, FlowTagView parent) {
        // Without a listener the tap is ignored; in both cases the handler returns false.
        if(listener != null){
            String keyword = itemBean.getKeywords().get(position);
            listener.onKeywordClick(keyword);
        }
        return false;
    }
}
