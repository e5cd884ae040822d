package com.renberia.app.module.main.recruit

class RecruitFragmentSetImageData3(private val recruitFragment: RecruitFragment) {
    /**
     * Switches to the other image type: meetType 1 gives 2, and any other value gives 1.
     */
    operator fun invoke() {
        recruitFragment.setImageType(if (recruitFragment.meetType == 1) 2 else 1)
    }
}
