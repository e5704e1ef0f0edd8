package sheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the note editor's bottom sheets (font, theme, colour). Each sheet carries its own Hilt
 * plumbing (component context, entry point, view-model factory); this only supplies the Material
 * bottom sheet dialog fragment they extend.
 */
abstract class BaseSheetFragment : BottomSheetDialogFragment()
