package com.obdera.accmobile.scancore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.scan.entity.ScanFaq;
import com.obdera.accmobile.support.adapter.TwoLineAdapter;

import java.util.List;

/**
 * The questions other students asked about a scanned item, one row each: the title over the
 * asker and the time it was asked. A tap on a row goes to the {@link FaqClickListener}.
 */
public class FaqListAdapter extends TwoLineAdapter<ScanFaq> {

    /** Told which question was tapped. */
    public interface FaqClickListener {
        void onFaqClick(ScanFaq faq);
    }

    private FaqClickListener faqClickListener;

    public FaqListAdapter(Context context, List<ScanFaq> faqs) {
        super(faqs, context);
    }

    public void setFaqs(List<ScanFaq> faqs) {
        setItems(faqs);
    }

    public void setFaqClickListener(FaqClickListener faqClickListener) {
        this.faqClickListener = faqClickListener;
    }

    @Override
    protected void bind(final ScanFaq faq, View row, TextView title, TextView detail) {
        title.setText(faq.getTitle());
        detail.setText(faq.getUserName() + "  " + faq.getCreateTime());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (faqClickListener != null) {
                    faqClickListener.onFaqClick(faq);
                }
            }
        });
    }
}
