/*
 * Shows a background image when there is no data. Once the view exists, it asks NoDataPresenter
 * for login content, and the presenter calls back onShowLoginContent, which loads the image with
 * Glide. The presenter is attached in onCreateView and detached in onDestroyView, which ties its
 * callbacks to the lifetime of the view.
 */
package com.wb.wbtvd.domain.main.home.empty

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.wb.brainiac.model.LoginContent
import com.wb.wbtvd.R
import com.wb.wbtvd.extension.ifNotNull
import timber.log.Timber

class NoDataFragment : Fragment(), NoDataView {
  val presenter = NoDataPresenter()

  override val mvpContext: Context
    get() = requireContext()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Attached with each view so the request made in onViewCreated can report back here.
    presenter.attachMvpView(this)
    return inflater.inflate(R.layout.item_home_nodata, container, false)
  }

  override fun onDestroyView() {
    presenter.detachMvpView()
    super.onDestroyView()
  }

  override fun onError(throwable: Throwable) {
    Timber.w(throwable)
  }

  override fun onShowLoginContent(content: LoginContent) {
    // A null or blank URL falls back to urlPlaceholder.
    ifNotNull(
        content.url?.takeIf { it.isNotBlank() } ?: urlPlaceholder,
        activity) { bgUrl, act ->
      val target = act.findViewById<ImageView>(R.id.noContentImageView)!!
      Glide.with(requireContext())
          .load(bgUrl)
          .transition(DrawableTransitionOptions.withCrossFade())
          .centerCrop()
          .into(target)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.getLoginContent()
  }

  companion object {

    const val urlPlaceholder = "https://media.example/login/background-1920x1280.jpg"

    fun newInstance(): NoDataFragment {
      return NoDataFragment()
    }
  }
}
