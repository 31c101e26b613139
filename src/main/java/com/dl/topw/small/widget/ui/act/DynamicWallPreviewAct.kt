package com.dl.topw.small.widget.ui.act

/** The preview of a dynamic wallpaper (wallType other than 1): shows the wallpaper it is handed, as the static one does. */
class DynamicWallPreviewAct : StaticWallPreviewAct()
