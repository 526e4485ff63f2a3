/*
 * Supplies values for the recommend section by kind. Kind 0 starts a non-forced search when the
 * current keyword has fewer than 6 cached results, and kind 1 builds a spacer adapter sized from a
 * dimension resource. Any other kind builds a CsrfTokenFetcher wired to a kind 0 provider.
 */
package app.home2

import app.function.NoArgFunction
import app.gallery.adapter.SpacerAdapter
import app.recommend2.CsrfTokenFetcher

/** Kind 0 loads more results when few are cached; kinds 1 and 2 create the spacer adapter and the hide controller. */
class HomeProvider(private val presenter: RecommendSection, private val kind: Int): NoArgFunction {
    override operator fun invoke(): Any {
        when (kind) {
            0 -> {
                val key = presenter.currentKeyword
                if (key != null) {
                    val bean = RecommendSection.searchCache[key]
                    // A missing bean or list counts as 0; for example, 4 cached items start a
                    // search and 6 do not.
                    val resultCount = bean?.itemList?.size ?: 0
                    if (resultCount < 6) {
                        presenter.search(key, forced = false)
                    }
                }
            }

            1 -> {
                val topOffset =
                    presenter.activity.resources.getDimension(R.dimen.dp_setting_height_common)
                        .toInt()
                return SpacerAdapter(topOffset)
            }

            else -> return CsrfTokenFetcher(
                presenter.binding.flHide,
                presenter.activity,
                HomeProvider(presenter, 0)
            )
        }
        return Unit
    }

}
