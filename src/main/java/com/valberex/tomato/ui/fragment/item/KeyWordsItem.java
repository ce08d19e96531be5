/*
 * Displays hot search keywords from a HomeKeyWordsListBean as a flow of tags. Each bind gives the
 * TagFlowLayout a new anonymous TagAdapter that inflates one view per keyword and fills it with
 * that keyword's name. The first and last tags use a highlighted layout and the rest use a normal
 * one. A tag tap logs an analytics event and opens SearchActivity with that keyword's label, and
 * on a staggered grid the block spans the full width.
 */
package com.valberex.tomato.ui.fragment.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valberex.tomato.AnalyticsHelper;
import com.valberex.tomato.R;
import com.valberex.tomato.bean.HomePageResponse;
import com.valberex.tomato.bean.home.HomeKeyWordsListBean;
import com.valberex.tomato.ui.search.SearchActivity;
import com.valberex.tomato.view.flow.FlowTagView;
import com.valberex.tomato.view.flow.TagAdapter;
import com.valberex.tomato.view.flow.TagFlowLayout;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class KeyWordsItem extends MultiItemView<HomeKeyWordsListBean> {
    private Context context;


    public KeyWordsItem(Context context) {
        this.context = context;
    }


    /**
     * Returns false to the flow layout's tag-click listener; what the layout does with that value
     * is decided inside TagFlowLayout.
     */
    private boolean onTagClick(HomeKeyWordsListBean bean, View view, int position, FlowTagView parent) {
        AnalyticsHelper.getInstance().trackEvent("home_queryclick");
        // The search uses getLabel() while the tag shows getName(), so the two may differ. The
        // position must index getKeywords().
        SearchActivity.startWithKeyword(context, bean.getKeywords().get(position).getLabel());
        return false;

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    @Override
    @NonNull
    public int getLayoutId() {
        return R.layout.home_key_words;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeKeyWordsListBean item, int position) {
        TagFlowLayout fl = holder.getView(R.id.fl);


        fl.setAdapter(new TagAdapter<HomePageResponse.HotSearchWordsBean>(item.getKeywords()) {

            @Override
            public View getView(FlowTagView parent, int position, HomePageResponse.HotSearchWordsBean hotSearchWords) {
                View itemView;
                // Example: with 5 keywords, positions 0 and 4 get item_keywords_sel and positions
                // 1 to 3 get item_keywords_norml; with a single keyword, position 0 is both first
                // and last and gets the highlighted layout.
                if (position == 0 || position == item.getKeywords().size() - 1) {//第一个/最后一个

                    // Inflated with no parent and attachToRoot false, so the view is returned
                    // detached for the flow layout to place.
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_keywords_sel, null, false);

                } else {
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_keywords_norml, null, false);
                }

                TextView textView = itemView.findViewById(R.id.tv_content);
                // Reads the name by position from the same getKeywords() list that was handed to
                // the TagAdapter constructor, so the two indexes line up.
                textView.setText(item.getKeywords().get(position).getName());
                return itemView;
            }
        });

        // tagPosition indexes the same getKeywords() list, which lets onTagClick look up the label
        // for the tapped tag.
        fl.setOnTagClickListener((view, tagPosition, parent) -> onTagClick(item, view, tagPosition, parent));
    }

}
