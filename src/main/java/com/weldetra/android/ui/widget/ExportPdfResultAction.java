/*
 * Rx action used as a result callback for the PDF export. An instance with index 0 treats its
 * argument as a JsonResponse and shows a long success toast. Any other index treats it as a
 * Throwable and shows a short failure toast.
 */
package com.weldetra.android.ui.widget;

import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.trion.rest.JsonResponse;

import rx.functions.Action1;

public final class ExportPdfResultAction implements Action1 {
    public final int index;
    public final ExportPdfDataReportDialogFragment fragment;

    public ExportPdfResultAction(ExportPdfDataReportDialogFragment exportPdfDataReportDialogFragment, int index) {
        this.index = index;
        this.fragment = exportPdfDataReportDialogFragment;
    }

    @Override
    public final void call(Object object) {
        // Because the index picks the role, one class can serve as both the success action and the
        // error action of a single subscribe call.
        switch (this.index) {
            case 0: {
                JsonResponse jsonResponse = (JsonResponse)object;
                this.fragment.showToast(R.string.export_pdf_success, Toast.LENGTH_LONG);
            }
            break;
            default: {
                Throwable throwable = (Throwable)object;
                this.fragment.showToast(R.string.export_pdf_fail, Toast.LENGTH_SHORT);
            }
        }
    }
}
