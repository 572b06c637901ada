/*
 * Seek bar listener for a text reader: while the user drags, it finds the chapter holding the
 * dragged-to position and shows that chapter's title and a percentage, and when the drag ends it
 * calls activity.r(activity.e). The lookup is posted through activity.a, so it runs later rather
 * than inside the seek callback.
 */
package unnamed;

import android.widget.SeekBar;

import com.bifan.txtreaderlib.main.TxtReaderBaseView;
import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;

import java.util.Iterator;
import java.util.List;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HwTxtPlayActivity activity;

    public ProgressSeekListener(HwTxtPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, boolean fromUser) {
        // Progress set from code is ignored, so only user drags change the labels.
        if (fromUser)
        {
            this.activity.a.post(new Runnable() {
                @Override
                public void run() {
                    HwTxtPlayActivity activity = (HwTxtPlayActivity) ProgressSeekListener.this.activity;
                    final int progress1 = progress;
                    // Both m and s must be set; until then drags change nothing.
                    if (activity.m != null && activity.s != null) {
                        TxtReaderBaseView readerView = activity.m;
                        List<Chapter> chapters = readerView.b_3.chapters;
                        Chapter chapter = null;
                        if (chapters != null && chapters.size() > 0) {
                            // Progress is a 0 to 100 share of the document count, e.g. count 5000
                            // at progress 40 gives offset 2000.
                            int offset = readerView.b_3.document.getCount() * progress1 / 100;
                            if (offset == 0) {
                                chapter = chapters.get(0);
                            }
                            else {
                                Iterator<Chapter> chapterList = chapters.iterator();
                                while (chapterList.hasNext()) {
                                    Chapter tempChapter = chapterList.next();
                                    int start = tempChapter.getStartIndex();
                                    int end = tempChapter.getEndIndex();
                                    DisplayUtil.log("getChapterFromProgress", start + "," + end);
                                    // The first chapter with start <= offset < end wins, e.g.
                                    // offset 2000 picks a chapter spanning 1800 to 2500; if none
                                    // contains it, chapter stays null and the labels keep their
                                    // old text.
                                    if (offset >= start && offset < end)
                                    {
                                        chapter = tempChapter;
                                        break;
                                    }
                                }
                            }
                        }
                        if (chapter != null) {
                            // The label uses the chapter's offset over s.total, capped at 1, e.g.
                            // 1800 over 5000 shows 36%, not the raw seek value.
                            float progress = ((float)chapter.getOffset()) / ((float)activity.s.total);
                            progress = (progress > 1) ? 1 : progress;
                            activity.s(activity.e);
                            activity.f.setText(chapter.getTitle());
                            activity.g.setText((int)(progress * 100) + "%");
                        }
                    }


                }
            });
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        HwTxtPlayActivity activity = (HwTxtPlayActivity) this.activity;
        activity.r(activity.e);
    }
}
