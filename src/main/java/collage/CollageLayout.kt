package collage

class CollageLayout(
    val id: String,
    val cellList: ArrayList<Cell>
) {
    var isPath = false
    var isPro = false
    var isVisible = false
    var isEditable = true
    var colorIndex = 0

    /**
     * Each cell goes through its own copy(), and every flag is carried over to the new layout.
     */
    fun copy(): CollageLayout {
        val list = arrayListOf<Cell>()
        cellList.forEach {
            list.add(it.copy())
        }
        val layout = CollageLayout(id, list)
        layout.isPath = isPath
        layout.isPro = isPro
        layout.isVisible = isVisible
        layout.colorIndex = colorIndex
        layout.isEditable = isEditable
        return layout
    }

    override fun toString(): String {
        return "CollageLayout(cellList=$cellList, isPath=$isPath, isPro=$isPro)"
    }


}
