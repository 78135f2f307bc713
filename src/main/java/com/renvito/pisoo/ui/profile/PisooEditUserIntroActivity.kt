/*
 * The self-introduction editor's type. The promotional call screen checks whether it is in front
 * before it shows itself; nothing in the tree opens it yet.
 */
package com.renvito.pisoo.ui.profile

import com.renvito.pisoo.base.PisooActivity

class PisooEditUserIntroActivity : PisooActivity()
