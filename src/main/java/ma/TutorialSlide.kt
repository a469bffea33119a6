package ma

/**
 * One page of the first-run guide: its title, listed in the steps column, and the layout the
 * pager shows for it.
 */
data class TutorialSlide(val title: Title, val layout: SlideLayout) {

    data class Title(val text: String)
}
