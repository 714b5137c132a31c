package adapter;

import app.base.BindingRecyclerAdapter;
import app.base.NavigationViewModel;
import app.binding.ItemHeaderBinding;
import app.core2.AppContext;
import app.model3.ChannelKey;

import com.pritevik.healthly.lifestyle.R;

import java.util.ArrayList;

/**
 * Pages of the first-run guide: a picture with a title and a text on each page.
 */
public final class ClientConstants extends BindingRecyclerAdapter<ItemHeaderBinding, NavigationViewModel> {
    public ClientConstants() {
        ArrayList<Object> pages = new ArrayList<>();
        pages.add(new ChannelKey(R.drawable.guide_page_1, AppContext.getString(R.string.guide_text_1), AppContext.getString(R.string.guide_title_1)));
        pages.add(new ChannelKey(R.drawable.guide_page_2, AppContext.getString(R.string.guide_text_2), AppContext.getString(R.string.guide_title_2)));
        pages.add(new ChannelKey(R.drawable.guide_page_3, AppContext.getString(R.string.guide_text_3), AppContext.getString(R.string.guide_title_3)));
        submitList(pages);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cd;
    }
}
