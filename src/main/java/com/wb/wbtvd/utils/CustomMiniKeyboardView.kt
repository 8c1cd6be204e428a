/*
 * An on-screen keyboard for D-pad remote navigation: a six-column RecyclerView grid of key labels
 * plus space, backspace, clear, case and symbol buttons, all inflated into this FrameLayout.
 * Construction inflates the layout, fills three fixed key lists and hands the alphabetical list to
 * a KeyboardsAdapter. dispatchKeyEvent reacts to the release of the centre or Enter key and looks
 * at the focused child. Depending on that child, it either swaps the list the adapter shows or
 * edits a text buffer and then reports the whole buffer to OnMyTextChangedListener. The buffer,
 * the case flag and the view references sit in the companion object, so every keyboard instance
 * shares them, and each new instance resets and rebinds them.
 */
package com.wb.wbtvd.utils

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds
import com.wb.wbtvd.ResourceIds
import com.wb.wbtvd.view.EqualSpaceItemDecoration

class CustomMiniKeyboardView : FrameLayout {

    /**
     * Gets the full buffer text after each edit in dispatchKeyEvent (key, space, backspace,
     * clear); while null, edits still change the buffer but nothing is reported.
     */
    var mOnMyTextChangedListener: OnMyTextChangedListener? = null

    /**
     * Created in initAdapter; dispatchKeyEvent calls setKeyData on it with one of the three lists
     * below each time the layout changes.
     */
    private var mAdapter: KeyboardsAdapter? = null

    /**
     * Symbol layout: ten digits then twenty punctuation marks, 30 keys, so five full rows in the
     * six-column grid.
     */
    private var mNumberKeyData: MutableList<String>? = null
    /**
     * QWERTY layout: a digit row, then the letter rows padded with "_", ",", "." and "-" to make
     * 40 keys, six full rows and four keys in a seventh.
     */
    private var mCharacterKeyData: MutableList<String>? = null
    /**
     * Alphabetical layout and the one shown first: a to z in order, then 1 to 9 and 0, 36 keys
     * filling six rows exactly.
     */
    private var mCapitalCharacterKeyData: MutableList<String>? = null

    /**
     * Per instance, unlike the shared flags: true while the hash-icon button has switched the grid
     * to mNumberKeyData, and it decides which way that button's next press goes.
     */
    private var isChangeToNumPads = false

    interface OnMyTextChangedListener {
        fun onTextChanged(text: String)
    }

    /**
     * The order of calls matters: initViews must come first because it binds the shared mRvKeys
     * that initAdapter uses, and initAdapter must come after initCapitalCharacterKeyPads, or its
     * !! on that list throws.
     */
    constructor(context: Context) : super(context) {
        initViews()
        initNumberKeyPads()
        initCapitalCharacterKeyPads()
        initCharacterKeyPads()
        initAdapter(context)
    }

    /**
     * The constructor used when the view is inflated from XML; it runs the same setup in the same
     * order.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
        initNumberKeyPads()
        initCapitalCharacterKeyPads()
        initCharacterKeyPads()
        initAdapter(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
        initNumberKeyPads()
        initCapitalCharacterKeyPads()
        initCharacterKeyPads()
        initAdapter(context)
    }

    /**
     * Returns the text of the given view's tv_keyPad label, or null when the view has none.
     */
    private fun getKeyPadData(view: View): String? {
        // findViewById also checks the view itself, so this works whether focus sits on a key cell
        // holding the label or on the label itself.
        val keyPad = view.findViewById<TextView>(ResourceIds.id.tv_keyPad) ?: return null
        return keyPad.getText().toString()
    }

    private fun initAdapter(context: Context) {
        mAdapter = KeyboardsAdapter()
        mRvKeys?.addItemDecoration(EqualSpaceItemDecoration(5))
        mRvKeys?.setAdapter(mAdapter)

        // The grid starts on the alphabetical list.
        mAdapter?.setKeyData(mCapitalCharacterKeyData!!)

        // With six columns the three lists take 5, 6 and 7 rows (30, 36 and 40 keys).
        val gridLayoutManager =
            GridLayoutManager(mRvKeys?.getContext(), 6)
        mRvKeys?.setLayoutManager(gridLayoutManager)
    }

    /**
     * Fills the 36-key alphabetical list; its entries are lower-case, and dispatchKeyEvent shows
     * it whenever the case toggle sets isChangeToCharPads to true.
     */
    private fun initCapitalCharacterKeyPads() {
        mCapitalCharacterKeyData = ArrayList()
        mCapitalCharacterKeyData?.add("a")
        mCapitalCharacterKeyData?.add("b")
        mCapitalCharacterKeyData?.add("c")
        mCapitalCharacterKeyData?.add("d")
        mCapitalCharacterKeyData?.add("e")
        mCapitalCharacterKeyData?.add("f")
        mCapitalCharacterKeyData?.add("g")
        mCapitalCharacterKeyData?.add("h")
        mCapitalCharacterKeyData?.add("i")
        mCapitalCharacterKeyData?.add("j")

        mCapitalCharacterKeyData?.add("k")
        mCapitalCharacterKeyData?.add("l")
        mCapitalCharacterKeyData?.add("m")
        mCapitalCharacterKeyData?.add("n")
        mCapitalCharacterKeyData?.add("o")
        mCapitalCharacterKeyData?.add("p")
        mCapitalCharacterKeyData?.add("q")
        mCapitalCharacterKeyData?.add("r")
        mCapitalCharacterKeyData?.add("s")
        mCapitalCharacterKeyData?.add("t")

        mCapitalCharacterKeyData?.add("u")
        mCapitalCharacterKeyData?.add("v")
        mCapitalCharacterKeyData?.add("w")
        mCapitalCharacterKeyData?.add("x")
        mCapitalCharacterKeyData?.add("y")
        mCapitalCharacterKeyData?.add("z")
        mCapitalCharacterKeyData?.add("1")
        mCapitalCharacterKeyData?.add("2")
        mCapitalCharacterKeyData?.add("3")
        mCapitalCharacterKeyData?.add("4")

        mCapitalCharacterKeyData?.add("5")
        mCapitalCharacterKeyData?.add("6")
        mCapitalCharacterKeyData?.add("7")
        mCapitalCharacterKeyData?.add("8")
        mCapitalCharacterKeyData?.add("9")
        mCapitalCharacterKeyData?.add("0")
    }

    /**
     * Fills the 40-key QWERTY list, shown when the case toggle clears isChangeToCharPads or when
     * the hash button restores letters with that flag false.
     */
    private fun initCharacterKeyPads() {
        mCharacterKeyData = ArrayList()
        mCharacterKeyData?.add("1")
        mCharacterKeyData?.add("2")
        mCharacterKeyData?.add("3")
        mCharacterKeyData?.add("4")
        mCharacterKeyData?.add("5")
        mCharacterKeyData?.add("6")
        mCharacterKeyData?.add("7")
        mCharacterKeyData?.add("8")
        mCharacterKeyData?.add("9")
        mCharacterKeyData?.add("0")

        mCharacterKeyData?.add("q")
        mCharacterKeyData?.add("w")
        mCharacterKeyData?.add("e")
        mCharacterKeyData?.add("r")
        mCharacterKeyData?.add("t")
        mCharacterKeyData?.add("y")
        mCharacterKeyData?.add("u")
        mCharacterKeyData?.add("i")
        mCharacterKeyData?.add("o")
        mCharacterKeyData?.add("p")

        mCharacterKeyData?.add("a")
        mCharacterKeyData?.add("s")
        mCharacterKeyData?.add("d")
        mCharacterKeyData?.add("f")
        mCharacterKeyData?.add("g")
        mCharacterKeyData?.add("h")
        mCharacterKeyData?.add("j")
        mCharacterKeyData?.add("k")
        mCharacterKeyData?.add("l")
        mCharacterKeyData?.add("_")

        mCharacterKeyData?.add("z")
        mCharacterKeyData?.add("x")
        mCharacterKeyData?.add("c")
        mCharacterKeyData?.add("v")
        mCharacterKeyData?.add("b")
        mCharacterKeyData?.add("n")
        mCharacterKeyData?.add("m")
        mCharacterKeyData?.add(",")
        mCharacterKeyData?.add(".")
        mCharacterKeyData?.add("-")
    }

    /**
     * Fills the 30-key list shown by the hash button or by a grid key labelled "!#$".
     */
    private fun initNumberKeyPads() {
        mNumberKeyData = ArrayList()
        mNumberKeyData?.add("1")
        mNumberKeyData?.add("2")
        mNumberKeyData?.add("3")
        mNumberKeyData?.add("4")
        mNumberKeyData?.add("5")
        mNumberKeyData?.add("6")
        mNumberKeyData?.add("7")
        mNumberKeyData?.add("8")
        mNumberKeyData?.add("9")
        mNumberKeyData?.add("0")

        mNumberKeyData?.add("`")
        mNumberKeyData?.add("~")
        mNumberKeyData?.add("!")
        mNumberKeyData?.add("@")
        mNumberKeyData?.add("#")
        mNumberKeyData?.add("$")
        mNumberKeyData?.add("%")
        mNumberKeyData?.add("^")
        mNumberKeyData?.add("&")
        mNumberKeyData?.add("*")

        mNumberKeyData?.add("+")
        mNumberKeyData?.add("-")
        mNumberKeyData?.add("_")
        mNumberKeyData?.add("{")
        mNumberKeyData?.add("}")
        mNumberKeyData?.add("|")
        mNumberKeyData?.add("'")
        mNumberKeyData?.add(".")
        mNumberKeyData?.add("/")
        mNumberKeyData?.add("?")
    }

    /**
     * Clears the shared buffer and count, so creating a second keyboard wipes text typed in the
     * first, and sets the shared isChangeToCharPads to false for every instance.
     */
    private fun initViews() {
        mDisplayedText = StringBuilder()
        mContentLen = 0
        isChangeToNumPads = false
        isChangeToCharPads = false
        // Inflated without a parent, so the root's layout attributes are not applied; addView at
        // the end attaches it with this FrameLayout's default params.
        val view = LayoutInflater.from(context).inflate(ResourceIds.layout.custom_mini_keyboard_item, null)
        mRvKeys = view.findViewById(ResourceIds.id.rv_keyPads)
        up_icon_img = view.findViewById(ResourceIds.id.up_icon_img)
        tv_space = view.findViewById(ResourceIds.id.tv_space)
        img_clear = view.findViewById(ResourceIds.id.img_clear)
        img_capital = view.findViewById(ResourceIds.id.img_capital)
        img_cancle1 = view.findViewById(ResourceIds.id.img_cancle1)
        img_clear1 = view.findViewById(ResourceIds.id.img_clear1)
        tv_space_image = view.findViewById(ResourceIds.id.tv_space_image)
        img_cancle = view.findViewById(ResourceIds.id.img_cancle)
        tv_hashicon = view.findViewById(ResourceIds.id.tv_hashicon)
        // The arrow starts as up.
        up_icon_img?.setBackgroundResource(ResourceIds.drawable.up)
        //**** Up key Focus change for Select & CharPads focus listener ***///
        up_icon_img?.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Both branches first give v a ring background (on focus) or a transparent one,
                // then set up_icon_img's background to an arrow chosen by isChangeToCharPads: up
                // when true, down when false.
                if (isChangeToCharPads) {
                    ViewCompat.setBackground(v, ContextCompat.getDrawable(v.context, ResourceIds.drawable.circle_icon));
                    up_icon_img?.setBackgroundResource(ResourceIds.drawable.up)
                } else {
                    ViewCompat.setBackground(v, ContextCompat.getDrawable(v.context, ResourceIds.drawable.circle_icon));
                    up_icon_img?.setBackgroundResource(ResourceIds.drawable.down)
                }
            } else {
                if (isChangeToCharPads) {
                    ViewCompat.setBackground(v, ContextCompat.getDrawable(v.context, ResourceIds.drawable.transparent));
                    up_icon_img?.setBackgroundResource(ResourceIds.drawable.up)
                } else {
                    ViewCompat.setBackground(v, ContextCompat.getDrawable(v.context, ResourceIds.drawable.transparent));
                    up_icon_img?.setBackgroundResource(ResourceIds.drawable.down)
                }
            }
        }

        //////Cancel and Clear... FocusListener of LL......
        img_cancle1?.onFocusChangeListener = OnFocusChangeListener { _, _ -> }
        //************ for Clear_BackSpace  listener **********//
        img_clear1?.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // The clear, space and cancel buttons all make this call with 0 when they gain
                // focus, before tinting their icon.
                KeyboardsAdapter.setNewKeyBoardItemPosition(0);
                // MULTIPLY blends the colour resource into the icon's pixels, the black resource
                // while focused and the white one otherwise, so the icon keeps its shape and only
                // its tint changes.
                img_clear?.setColorFilter(
                    ContextCompat.getColor(
                        v.context,
                        ResourceIds.color.black
                    ), PorterDuff.Mode.MULTIPLY
                )
            } else {
                img_clear?.setColorFilter(
                    ContextCompat.getColor(
                        v.context,
                        ResourceIds.color.white
                    ), PorterDuff.Mode.MULTIPLY
                )
            }
        }
        //************ for image space listener **********//
        tv_space?.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                KeyboardsAdapter.setNewKeyBoardItemPosition(0);
                tv_space_image?.setColorFilter(
                    ContextCompat.getColor(
                        v.context,
                        ResourceIds.color.black
                    ), PorterDuff.Mode.MULTIPLY
                )
            } else {
                tv_space_image?.setColorFilter(
                    ContextCompat.getColor(
                        v.context,
                        ResourceIds.color.white
                    ), PorterDuff.Mode.MULTIPLY
                )
            }

        }
        //************ for color cancle_Cancle  listener **********//
        img_cancle1?.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                KeyboardsAdapter.setNewKeyBoardItemPosition(0);
                img_cancle?.setColorFilter(
                    ContextCompat.getColor(
                        v.context,
                        ResourceIds.color.black
                    ), PorterDuff.Mode.MULTIPLY
                )
            } else {
                img_cancle?.setColorFilter(
                    ContextCompat.getColor(
                        v.context,
                        ResourceIds.color.white
                    ), PorterDuff.Mode.MULTIPLY
                )
            }
        }
        img_capital?.onFocusChangeListener = OnFocusChangeListener { _, _ -> }

        //////Hash tag Icon listener
        tv_hashicon?.onFocusChangeListener = OnFocusChangeListener { _, _ -> }
        // Adds the inflated tree as a direct child, which is the nesting onDetachedFromWindow
        // checks.
        addView(view)
    }

    //************ for Setting Next KeyPads Capital and Small value **********//
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Acting on ACTION_UP means a held key does its action once on release, not once for each
        // repeated ACTION_DOWN.
        if (event.action == KeyEvent.ACTION_UP
            && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            // Acts on whichever child holds focus at key release. The focused view's id picks the
            // action, anything else with a key label counts as a grid key, and the rest do nothing.
            val focusedId = findFocus().getId()
            // Case toggle. A false flag becomes true and shows the alphabetical list with the down
            // arrow; a true flag becomes false and shows QWERTY with the up arrow.
            // isChangeToNumPads is left as is, so if symbols were showing, the hash button's next
            // press takes its restore branch.
            if (focusedId == ResourceIds.id.img_capital) {
                if (isChangeToCharPads) {
                    isChangeToCharPads = false
                    mAdapter?.setKeyData(mCharacterKeyData!!)
                    up_icon_img?.setBackgroundResource(ResourceIds.drawable.up)
                } else {
                    isChangeToCharPads = true
                    mAdapter?.setKeyData(mCapitalCharacterKeyData!!)
                    up_icon_img?.setBackgroundResource(ResourceIds.drawable.down)
                }
            } else if (focusedId == ResourceIds.id.tv_space) {
                // Worked example: "ab" becomes "ab " and mContentLen becomes 2, the index of the
                // new last character.
                mDisplayedText?.append(" ")
                mContentLen = mDisplayedText?.let { it.length - 1 } ?: 0
                mOnMyTextChangedListener?.onTextChanged(mDisplayedText.toString())
            } else if (focusedId == ResourceIds.id.img_cancle1) {
                // Backspace. For "abc", lastIndex is 2, mContentLen becomes 2 (the new length) and
                // the buffer becomes "ab"; an empty buffer is left alone and the listener is not
                // called.
                if (!mDisplayedText.isNullOrEmpty()) {
                    val lastIndex = mDisplayedText?.let { it.length - 1 } ?: 0
                    mContentLen = lastIndex
                    mDisplayedText?.deleteCharAt(lastIndex)
                    mOnMyTextChangedListener?.onTextChanged(mDisplayedText.toString())
                }
            } else if (focusedId == ResourceIds.id.img_clear1) {
                // Clear. mContentLen is taken before emptying: "abc" gives 2 and an empty buffer
                // gives -1; the listener is called with "" even if the buffer was already empty.
                mContentLen = mDisplayedText?.let { it.length - 1 } ?: 0
                mDisplayedText?.let {
                    val length = it.length
                    mDisplayedText?.delete(0, length)
                }
                mOnMyTextChangedListener?.onTextChanged(mDisplayedText.toString())
            } else if (focusedId == ResourceIds.id.tv_hashicon) {
                // Symbol toggle. Leaving symbols puts the "!#$" label back and shows the letter
                // list matching isChangeToCharPads: alphabetical with the down arrow when true,
                // QWERTY with the up arrow when false.
                if (isChangeToNumPads) {
                    isChangeToNumPads = false
                    tv_hashicon?.text = "!#$"
                    if (isChangeToCharPads) {
                        mAdapter?.setKeyData(mCapitalCharacterKeyData!!)
                        up_icon_img?.setBackgroundResource(ResourceIds.drawable.down)
                    } else {
                        mAdapter?.setKeyData(mCharacterKeyData!!)
                        up_icon_img?.setBackgroundResource(ResourceIds.drawable.up)
                    }
                } else {
                    isChangeToNumPads = true
                    // Entering symbols shows a string resource on the button and the 30-key list;
                    // isChangeToCharPads is kept, so leaving returns to the same letters.
                    tv_hashicon?.text = context.getString(StringIds.stringLowerS)
                    mAdapter?.setKeyData(mNumberKeyData!!)
                }
            } else if (getKeyPadData(findFocus()) != null) {
                if (getKeyPadData(findFocus()) == "!#$") {
                    // A "!#$" grid key shows symbols but changes neither isChangeToNumPads nor the
                    // hash button's label.
                    mAdapter?.setKeyData(mNumberKeyData!!)
                } else if (getKeyPadData(findFocus()) == "abc") {
                    // An "abc" grid key does the same case toggle as img_capital.
                    if (isChangeToCharPads) {
                        isChangeToCharPads = false
                        mAdapter?.setKeyData(mCharacterKeyData!!)
                        up_icon_img?.setBackgroundResource(ResourceIds.drawable.up)
                    } else {
                        isChangeToCharPads = true
                        mAdapter?.setKeyData(mCapitalCharacterKeyData!!)
                        up_icon_img?.setBackgroundResource(ResourceIds.drawable.down)
                    }
                } else {
                    // Plain key. With buffer "ab" and key "c", the buffer becomes "abc",
                    // mContentLen becomes 2 and the listener receives "abc".
                    mDisplayedText?.append(getKeyPadData(findFocus()))
                    mContentLen = mDisplayedText?.let { it.length - 1 } ?: 0
                    mOnMyTextChangedListener?.onTextChanged(mDisplayedText.toString())
                }
            }
        }
        // The event always goes on to super, so the focused child still sees it and D-pad moves
        // still shift focus; the return value is whatever super reports.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Same as assigning mOnMyTextChangedListener directly; passing null stops the reports.
     */
    fun setmOnMyTextChangedListener(onMyTextChangedListener: OnMyTextChangedListener?) {
        mOnMyTextChangedListener = onMyTextChangedListener
    }

    /**
     * Once this keyboard leaves its window, the shared view fields let go of its views, and so of
     * its screen, unless a newer keyboard has rebound them. The text buffer is kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The RecyclerView sits in the root inflated by initViews, which addView made a direct
        // child, so its grandparent is this view only while mRvKeys still points at this
        // keyboard's grid.
        if (mRvKeys?.parent?.parent === this) {
            mRvKeys = null
            tv_space = null
            up_icon_img = null
            img_clear = null
            img_cancle = null
            tv_space_image = null
            img_capital = null
            img_clear1 = null
            img_cancle1 = null
            tv_hashicon = null
        }
    }

    companion object {
        /**
         * These fields live in the companion object, so every instance shares them. Each new
         * keyboard rebinds them to its own inflated views and resets the text buffer; the views
         * are let go when that keyboard leaves its window.
         */
        var mRvKeys: RecyclerView? = null
        /**
         * After an edit it holds the last index after a key or space, the new length after
         * backspace, and the old last index after clear (-1 when the buffer was empty).
         */
        var mContentLen = 0
        /**
         * Created fresh by every initViews; apart from that, dispatchKeyEvent is the only code
         * here that changes it.
         */
        var mDisplayedText: StringBuilder? = null
        /**
         * In dispatchKeyEvent, true pairs with the alphabetical list and the down arrow; each new
         * keyboard resets it to false, and because it is shared, one keyboard's toggle is seen by
         * all.
         */
        var isChangeToCharPads = false
        var tv_space: LinearLayout? = null
        var up_icon_img: ImageView? = null
        var img_clear: ImageView? = null
        var img_cancle: ImageView? = null
        var tv_space_image: ImageView? = null
        var img_capital: LinearLayout? = null
        var img_clear1: LinearLayout? = null
        var img_cancle1: LinearLayout? = null
        var tv_hashicon: TextView? = null
    }
}
