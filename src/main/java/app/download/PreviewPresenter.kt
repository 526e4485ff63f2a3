package app.download

/**
 * The preview screen's items: presenter.PreviewPresenter.
 */
typealias PreviewPresenter = presenter.PreviewPresenter
