/*
 * Abstract base for home-menu fragments that records each lifecycle callback through an
 * ElapsedTimeLogger and owns the ButterKnife binding. Subclasses call createContentView from their
 * own onCreateView to inflate, bind and get the onViewBound hook, and the binding is released in
 * onDestroyView.
 */
package com.lorranix.ngtv.ui.homemenu

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.util.ElapsedTimeLogger
import butterknife.ButterKnife
import butterknife.Unbinder

abstract class BaseHomeFragment : Fragment() {

    /**
     * Set only by createContentView; if a subclass never calls it, this stays null and
     * onDestroyView skips the unbind.
     */
    private var unbinder: Unbinder? = null
    /**
     * Tagged with the runtime subclass name, so each concrete fragment's entries are told apart.
     */
    val logger:ElapsedTimeLogger = ElapsedTimeLogger(this.javaClass.simpleName)

    override fun onAttach(activity: Activity) {
        logger.logElapsed("onAttach")
        super.onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger.logElapsed("onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logger.logElapsed("onCreateView")
        // With the no-argument Fragment constructor this default yields no view, so a subclass
        // that shows content must override it and return createContentView's result.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        logger.logElapsed("onDestroy")
        super.onDestroy()
    }

    override fun onDestroyView() {
        logMessage("onDestroyView")
        // Released before super so bound fields are dropped as the view is torn down.
        unbinder?.unbind()
        super.onDestroyView()
    }

    override fun onDetach() {
        logger.logElapsed("onDetach")
        super.onDetach()
    }

    override fun onStart() {
        logger.logElapsed("onStart")
        super.onStart()
    }

    override fun onStop() {
        logger.logElapsed("onStop")
        super.onStop()
    }

    abstract fun isContentReady(): Boolean

    // Messages are discarded.
    fun logMessage(msg:String){
    }

    abstract fun setupViews()

    abstract fun setupListeners()

    abstract fun onViewBound()

    fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        layoutId: Int
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself,
        // while container still supplies layout params.
        val resultView = inflater.inflate(layoutId, container, false)
        unbinder = ButterKnife.bind(this, resultView)
        // Called after binding, so subclasses see their bound fields already filled in.
        onViewBound()
        return resultView
    }
}
