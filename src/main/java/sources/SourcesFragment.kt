package sources

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorranix.ngtv.ui.homemenu.BaseHomeFragment
import tv.hls.omegatv.box.R

/**
 * Home-menu page "Sources": picks a local playlist file and hands it to the app the same way as
 * opening the file from outside (ACTION_VIEW with the file's uri, handled at start-up).
 */
class SourcesFragment : BaseHomeFragment() {

    private var openFileButton: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(inflater, container, savedInstanceState, R.layout.fragment_sources)
    }

    override fun isContentReady() = true

    override fun onViewBound() = Unit

    override fun setupViews() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        openFileButton = view.findViewById(R.id.fragment_sources_open_file)
        setupListeners()
    }

    override fun setupListeners() {
        openFileButton?.setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
            startActivityForResult(pick, REQUEST_PICK_PLAYLIST)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQUEST_PICK_PLAYLIST && resultCode == Activity.RESULT_OK && uri != null) {
            val context = requireContext()
            val open = Intent(Intent.ACTION_VIEW, uri)
                .setPackage(context.packageName)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(open)
        }
    }

    private companion object {
        const val REQUEST_PICK_PLAYLIST = 4101
    }
}
