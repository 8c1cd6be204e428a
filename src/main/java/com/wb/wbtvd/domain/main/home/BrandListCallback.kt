package com.wb.wbtvd.domain.main.home

import H7.p_2
import H7.r_2
import com.wb.brainiac.model.Brand
import kotlin.jvm.internal.Ref

internal class BrandListCallback(private val theBrandId: Ref.ObjectRef<Long?>,
                                private val presenter: HomePresenter)
    : (List<Brand>) -> r_2<out Boolean> {

    override fun invoke(brandList: List<Brand>): r_2<out Boolean> {
        // With exactly one brand, its id becomes the shared brand filter. Otherwise, including an
        // empty list, the list goes to the presenter only while no brand id is set.
        if (brandList.size == 1) {
            theBrandId.element = brandList.firstOrNull()?.id
        } else if (theBrandId.element == null) {
            presenter.setBrandList(brandList)
        }
        // Returns true whatever the brand list held.
        return p_2.r(true)
    }
}
