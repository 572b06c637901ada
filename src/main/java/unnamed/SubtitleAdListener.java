package unnamed;

import android.media.ViviTV.ad.model.SubtitleAdInfo;
import android.view.View;

public class SubtitleAdListener implements ViewCallback {
    public final AdManager holder;

    public SubtitleAdListener(AdManager holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel() {
        if(this.holder.marqueeText != null) {
            this.holder.marqueeText.setText("");
        }
    }

    @Override
    public void onLoaded(MediaItemInfo item) {
        // Appends each new ad after a two-space separator unless its content is already shown,
        // e.g. "A" then "B" gives "A  B".
        if(item instanceof SubtitleAdInfo) {
            if(this.holder.marqueeText.getVisibility() != View.VISIBLE) {
                this.holder.marqueeText.setVisibility(View.VISIBLE);
            }

            this.holder.marqueeText.setSelected(true);
            SubtitleAdInfo subtitleAdInfo = (SubtitleAdInfo)item;
            String text = this.holder.marqueeText.getText().toString();
            if(!text.contains(subtitleAdInfo.getContent())) {
                // Typeface, color and speed come from the latest ad and apply to the whole line.
                this.holder.marqueeText.setTypeface(FontManager.loadTypeface(this.holder.context, subtitleAdInfo.getTypeface()));
                this.holder.marqueeText.setTextColor(subtitleAdInfo.getTextColor());
                this.holder.marqueeText.setSpeed(subtitleAdInfo.getTextSpeed());
                this.holder.marqueeText.setText(StringUtils.joinBuilder(text, "  ").append(subtitleAdInfo.getContent()).toString());
                this.holder.marqueeText.setNotLineRoll(true);
            }
        }

    }

    @Override
    public void onSelected(MediaItemInfo item) {
        if(item instanceof SubtitleAdInfo) {
            // Removes every occurrence of the ad's content. A remainder of only whitespace clears
            // the text.
            String text = this.holder.marqueeText.getText().toString().replace(((SubtitleAdInfo)item).getContent(), "");
            if(text.trim().length() == 0) {
                this.holder.marqueeText.setText("");
            } else {
                this.holder.marqueeText.setText(text);
            }
        }

    }
}
