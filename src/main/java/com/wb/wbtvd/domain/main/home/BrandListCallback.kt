/*
 * Consumes a brand list and always emits true: a single brand fixes the shared brand id;
 * otherwise, while no id is stored, the list goes to the presenter.
 */
package com.wb.wbtvd.domain.main.home

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import com.wb.brainiac.model.Brand
import kotlin.jvm.internal.Ref

internal class BrandListCallback(private val theBrandId: Ref.ObjectRef<Long?>,
                                private val presenter: HomePresenter)
    : (List<Brand>) -> SingleSource<out Boolean> {

    override fun invoke(brandList: List<Brand>): SingleSource<out Boolean> {
        // With exactly one brand its id is stored and the list is not passed on.
        if (brandList.size == 1) {
            theBrandId.element = brandList.firstOrNull()?.id
        } else if (theBrandId.element == null) {
            // Reached for zero or several brands, and only while no brand id is stored, so an
            // empty list is passed on too.
            presenter.setBrandList(brandList)
        }
        return Single.just(true)
    }
}
