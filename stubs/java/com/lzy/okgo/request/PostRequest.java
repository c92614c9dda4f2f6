// Stand-in for OkGo 2.x's PostRequest: a form POST, or a multipart POST once files are added.
package com.lzy.okgo.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    private final LinkedHashMap<String, List<File>> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest addFileParams(String key, List<File> files) {
        this.files.put(key, files);
        return this;
    }

    @Override
    protected RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multi.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, List<File>> e : files.entrySet()) {
            for (File f : e.getValue()) {
                // Each file part is sent here as application/octet-stream, whereas OkGo guesses a
                // part's type from its file name.
                multi.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(STREAM, f));
            }
        }
        return multi.build();
    }
}
