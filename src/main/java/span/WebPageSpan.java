/*
 * Clickable text span that opens url in WebActivity, using the span's own text as the page title.
 */
package span;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valberex.tomato.ui.web.WebActivity;

/**
 * A link in a text that opens a web page in the app, titled with the linked text.
 */
abstract class WebPageSpan extends ClickableSpan {

    private final String url;

    WebPageSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Requires the widget to be a TextView whose text is Spanned and holds this span; e.g. a
        // span over "Privacy Policy" passes that string as the title.
        Spanned text = (Spanned) ((TextView) widget).getText();
        String title = text.subSequence(text.getSpanStart(this), text.getSpanEnd(this)).toString();
        WebActivity.start(widget.getContext(), url, title);
    }
}
