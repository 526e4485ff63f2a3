/*
 * Entry in the background image list: type 1 is the placeholder and type 2 is a picture path.
 */
package collage.ui

class ImageBean(val path: String, val type: Int, var position: Int) {
    override fun toString(): String {
        return "ImageBean(path='$path', type=$type, position=$position)"
    }
}
