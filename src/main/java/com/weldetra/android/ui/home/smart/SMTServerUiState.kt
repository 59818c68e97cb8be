/*
 * Renders a server card as a cropped image loaded from its image URL. Tapping it opens the card's
 * link through LinkDispatcher, then posts a Click SMTServerActionEvent on the Train instance and
 * reports the card to SMTViewModel, in that order.
 */
package com.weldetra.android.ui.home.smart

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.weldetra.android.link.LinkDispatcher
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.editor.createImageLoader
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCardWrapper

class SMTServerUiState(data: SMTCardData.SMTServer) : SMT.SMTUiState<SMTCardData.SMTServer>(data) {
    @Composable
    override fun Content(index: Int) {
        // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so cards
        // under the same owner share one SMTViewModel.
        val smtViewModel = viewModel<SMTViewModel>()
        val imageLoader = createImageLoader()
        val context = LocalContext.current
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context.applicationContext).data(data.imageUrl)
                    .build(), imageLoader = imageLoader
            ), contentDescription = "Server card", modifier = SMTCardWrapper.cardModifier.background(Color.Transparent).clickable {
                // Uri.parse does not validate its input, so a malformed link still yields a Uri
                // and is handed to LinkDispatcher.
                context.startActivity(LinkDispatcher.createLinkIntentWithLog(context, Uri.parse(data.link), true, null))
                Train.getInstance().post(SMTServerActionEvent(SMTServerAction.Click, data))
                smtViewModel.onButtonClick(data)
            }, contentScale = ContentScale.Crop
        )
    }
}
