package net.bralenex.namaePrenatalTraining;

// TemplateActivity.mpInterface の型（メンバーを呼ぶ箇所は無い）
public interface MDSInterface {
}
