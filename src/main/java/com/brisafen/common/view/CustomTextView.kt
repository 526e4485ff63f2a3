/*
 * A plain AppCompatTextView subclass that adds no behavior and passes 0 as its style attribute.
 */
package com.brisafen.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomTextView constructor(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0)
