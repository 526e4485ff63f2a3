package app.repeat

typealias AlbumRepeatBinding = albumbinding.AlbumRepeatBinding
