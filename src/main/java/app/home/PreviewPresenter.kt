package app.home

/**
 * The preview screen's items: presenter.PreviewPresenter.
 */
typealias PreviewPresenter = presenter.PreviewPresenter
