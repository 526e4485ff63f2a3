package app.recommend.preview

/**
 * The preview screen's items: presenter.PreviewPresenter.
 */
typealias PreviewPresenter = presenter.PreviewPresenter
